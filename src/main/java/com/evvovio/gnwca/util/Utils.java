package com.evvovio.gnwca.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.evvovio.gnwca.bean.ThemeInfo;

import java.io.File;

public class Utils {

    /**
     * The company server's address followed by the given parts, e.g. appendUrl("/api/version.php",
     * "?temp=1").
     */
    public static String appendUrl(String... parts) {
        StringBuilder url = new StringBuilder(BaseApplication.getInstance().getGnwHttpUrl());
        for (String part : parts) {
            url.append(part);
        }
        return url.toString();
    }

    /**
     * An image path from the server with the size suffix; a path without a host lies on the company
     * server.
     */
    public static String appendImageUrl(String imageUrl, String suffix) {
        return (imageUrl.startsWith("http") ? imageUrl : appendUrl(imageUrl)) + suffix;
    }

    public static String filePathAppend(String parent, String child) {
        return new File(parent, child).getPath();
    }

    /**
     * Reads the installed version code of the package and keeps it in BaseApplication; 0 when the
     * package is unknown.
     */
    public static int getVersionByPackage(Context context, String packageName) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        BaseApplication.getInstance().setVersionCode(versionCode);
        return versionCode;
    }

    // 调用系统安装程序安装下载的apk
    public static void installApk(Context context, String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Colours a screen's title bar and text by the theme, falling back to GrobalVar's colours for an
     * empty one; without a theme the layout's colours stay.
     */
    public static void setTitleTheme(View title, TextView titleText) {
        ThemeInfo theme = BaseApplication.getInstance().getAppTheme();
        if (null != theme) {
            title.setBackgroundColor(Color.parseColor(orDefault(theme.getTitlebgcolor(), GrobalVar.titleColor)));
            titleText.setTextColor(Color.parseColor(orDefault(theme.getTitlefontcolor(), GrobalVar.backColor)));
        }
    }

    private static String orDefault(String color, String fallback) {
        return null == color || color.equals("") ? fallback : color;
    }
}
