package com.evvovio.gnwca.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.gnwca.bean.ThemeInfo;
import com.evvovio.gnwca.bean.ThemeResult;
import com.evvovio.gnwca.service.NotificationService;
import com.evvovio.gnwca.ui.HostActivity;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.Utils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Handles the theme answer, the last step of the start: the theme is kept, its tab icons are cached
 * under "one" to "five" and its home picture under "six", then the main screen opens and the start
 * screen ends. Without a theme the main screen opens all the same.
 */
public class ThemeCallBack implements HttpReqCallBackHandler {
    private static final String[] MENU_KEYS = {"one", "two", "three", "four", "five"};

    private Context context;

    public ThemeCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onSucess(Object result) {
        LinkedHashMap<String, String> cacheData = new LinkedHashMap<String, String>();
        ThemeInfo theme = ((ThemeResult) result).getThemeinfo();
        if (theme != null) {
            BaseApplication.getInstance().setAppTheme(theme);
            List<String> menuimgs = theme.getMenuimgs();
            for (int i = 0; menuimgs != null && i < menuimgs.size() && i < MENU_KEYS.length; i++) {
                cacheData.put(MENU_KEYS[i], Utils.appendImageUrl(menuimgs.get(i), ""));
            }
            if (theme.getHomeimg() != null) {
                cacheData.put("six", Utils.appendImageUrl(theme.getHomeimg(), "&imgs=400"));
            }
        }
        openHost(cacheData);
    }

    @Override
    public void onFailure(String strMsg) {
        openHost(new LinkedHashMap<String, String>());
    }

    @Override
    public void onProgressUpdate(Integer values) {

    }

    private void openHost(LinkedHashMap<String, String> cacheData) {
        // Always set, so the main screen finds a cache map even when the login gave no images.
        BaseApplication.getInstance().setCacheImgs(cacheData);
        context.startService(new Intent(context, NotificationService.class));
        context.startActivity(new Intent(context, HostActivity.class));
        ((Activity) context).finish();
    }
}
