/*
 * Handles the company-info response at app start-up and settles which company details and home
 * images the app will use. A server result with company info goes to compare, which rewrites the
 * stored home images, caches their sized URLs in the application, fills gaps from the stored row
 * and replaces the stored info. With no info, or on failure, setValues rebuilds the details from
 * the first stored row instead. Both paths end by requesting the company theme with the company
 * code, handled by ThemeCallBack. When neither the server nor the database has data it shows a
 * message and finishes the screen, so the context must be an Activity.
 */
package com.evvovio.gnwca.callback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.evvovio.framework.net.http.HttpAnsyncTask;
import com.evvovio.framework.net.http.HttpReqCallBackHandler;
import com.evvovio.gnwca.bean.CompanyInfo;
import com.evvovio.gnwca.bean.CompanyResult;
import com.evvovio.gnwca.bean.ThemeResult;
import com.evvovio.gnwca.db.AppInfoDBHelper;
import com.evvovio.gnwca.util.BaseApplication;
import com.evvovio.gnwca.util.Utils;
import com.evvovio.gnwcczwl.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoginCallBack implements HttpReqCallBackHandler {

    /**
     * Rows of stored home images, read fresh in compare to choose its branch.
     */
    private List<HashMap> arraylist;
    private Context context;
    /**
     * Rows of stored company info. Row 0 is the only one setValues and switchValuse read, so it
     * must exist when they run or get(0) throws.
     */
    private List<HashMap> arrayinfo;
    /**
     * Home image URLs keyed "home0", "home1" and so on in list order, each with "&imgs=400"
     * appended, later handed to the application as its image cache.
     */
    private LinkedHashMap<String, String> cacheData = new LinkedHashMap<String, String>();

    public LoginCallBack(Context context) {
        this.context = context;
    }

    @Override
    public void onBegin() {

    }

    @Override
    public void onFailure(String strMsg) {
        // On a failed request the stored row, when present, stands in for the server data and
        // still leads to the theme request.
        arrayinfo = AppInfoDBHelper.getInstance(context).getInfoByType();
        // The single & evaluates both sides, so a null list still reaches size().
        if (arrayinfo != null & arrayinfo.size() != 0) {
            setValues(arrayinfo);
        } else {
            // With nothing stored, the error text from the request is shown and the screen closes;
            // the cast needs the context to be an Activity.
            Toast.makeText(context, strMsg, Toast.LENGTH_SHORT).show();
            ((Activity) context).finish();
        }
    }

    @Override
    public void onSucess(Object result) {
        Log.d("startApp", "steo 4: " + System.currentTimeMillis());
        CompanyResult companyResult = (CompanyResult) result;
        if (companyResult.getCompanyinfo() != null) { // 设置login 的属性值
            CompanyInfo info = companyResult.getCompanyinfo();
            compare(info);
        } else {// 为数据库取数据
            // Same fallback as onFailure, except that the empty case shows the fixed data_empty
            // message instead of an error text.
            arrayinfo = AppInfoDBHelper.getInstance(context).getInfoByType();
            if (arrayinfo != null & arrayinfo.size() != 0) {
                setValues(arrayinfo);
            } else {
                Toast.makeText(context, R.string.data_empty, Toast.LENGTH_SHORT).show();
                ((Activity) context).finish();
            }
        }
    }

    @Override
    public void onProgressUpdate(Integer values) {

    }

    public void compare(CompanyInfo info) {
        // Both reads happen before anything is deleted, so arrayinfo still holds the old stored
        // info when switchValuse runs below.
        arraylist = AppInfoDBHelper.getInstance(context).getImgsByType();
        arrayinfo = AppInfoDBHelper.getInstance(context).getInfoByType();
        int index = arraylist.size();
        int count = info.getMainimages().size();
        // No stored images: the server images are cached and inserted as sent, and switchValuse is
        // not called, so fields the server left null stay null.
        if (arraylist == null || index == 0) {
            for (int i = 0; i < count; i++) {
                cacheData.put("home" + i, Utils.appendImageUrl(info.getMainimages().get(i).getImageurl(), "&imgs=400"));
                AppInfoDBHelper.getInstance(context).insertimgs(info.getMainimages().get(i));
            }
        } else {
            // The old image rows are removed before the new set is written, so the table ends up
            // holding the server's images in list order.
            AppInfoDBHelper.getInstance(context).deleteAllImgs();
            // More images from the server than stored: the two loops cover indexes 0 to index-1
            // and index to count-1. With 3 stored and 5 sent, the first writes home0 to home2 and
            // the second home3 to home4.
            if ((count - arraylist.size()) > 0) {
                for (int i = 0; i < index; i++) {
                    cacheData.put("home" + i, Utils.appendImageUrl(info.getMainimages().get(i).getImageurl(), "&imgs=400"));
                    AppInfoDBHelper.getInstance(context).insertimgs(info.getMainimages().get(i));
                }
                for (int j = 0; j < (count - index); j++) {
                    cacheData.put("home" + (index + j), Utils.appendImageUrl(info.getMainimages().get(index + j).getImageurl(), "&imgs=400"));
                    AppInfoDBHelper.getInstance(context).insertimgs(info.getMainimages().get(index + j));
                }
                switchValuse(info);

            } else {
                // Equal or fewer images: all count images are written from index 0, so with 4
                // stored and 2 sent only home0 and home1 are set.
                for (int i = 0; i < count; i++) {
                    cacheData.put("home" + i, Utils.appendImageUrl(info.getMainimages().get(i).getImageurl(), "&imgs=400"));
                    AppInfoDBHelper.getInstance(context).insertimgs(info.getMainimages().get(i));
                }
                switchValuse(info);
            }

        }
        // Publishes the cached URLs, then replaces the stored info row with the merged info;
        // deleteAll has to follow switchValuse, which reads the old row.
        BaseApplication.getInstance().setCacheImgs(cacheData);
        AppInfoDBHelper.getInstance(context).deleteAll();
        BaseApplication.getInstance().setAppCInfo(info);
        AppInfoDBHelper.getInstance(context).insertInfo(0, info);
        Log.d("startApp", "steo 5: " + System.currentTimeMillis());
        // Same theme request as in setValues, sent with the company code taken from the
        // application.
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", BaseApplication.getInstance().getCompanyCode());
        HttpAnsyncTask task = new HttpAnsyncTask("JSON", new ThemeCallBack(context));
        task.execute(Utils.appendUrl("/api/company.php?action=gettheme"), "GET", params, null, ThemeResult.class);
    }

    /**
     * Rebuilds CompanyInfo from the first stored row only, publishes it to the application and
     * then requests the theme.
     */
    public void setValues(List<HashMap> arrayinfo) {
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyname((String) arrayinfo.get(0).get("companyname"));
        companyInfo.setShortname((String) arrayinfo.get(0).get("shortname"));
        companyInfo.setCode((String) arrayinfo.get(0).get("code"));
        companyInfo.setKeyword((String) arrayinfo.get(0).get("keyword"));
        companyInfo.setDescription((String) arrayinfo.get(0).get("description"));
        companyInfo.setAddress((String) arrayinfo.get(0).get("address"));
        companyInfo.setTelephone((String) arrayinfo.get(0).get("telephone"));
        companyInfo.setMobile((String) arrayinfo.get(0).get("mobile"));
        companyInfo.setCsphone((String) arrayinfo.get(0).get("csphone"));
        companyInfo.setFaxphone((String) arrayinfo.get(0).get("faxphone"));
        companyInfo.setLinkman((String) arrayinfo.get(0).get("linkman"));
        companyInfo.setWapurl((String) arrayinfo.get(0).get("wapurl"));
        // Both coordinates are set only when the stored longitude is non-empty; otherwise they
        // keep the values a new CompanyInfo starts with.
        if (arrayinfo.get(0).get("longtitude") != null && !arrayinfo.get(0).get("longtitude").equals("")) {
            companyInfo.setLongtitude(Double.parseDouble((String) arrayinfo.get(0).get("longtitude")));
            companyInfo.setLatitude(Double.parseDouble((String) arrayinfo.get(0).get("latitude")));
        }
        AppInfoDBHelper.getInstance(context).getImgsByType();
        BaseApplication.getInstance().setAppCInfo(companyInfo);
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", BaseApplication.getInstance().getCompanyCode());
        HttpAnsyncTask task = new HttpAnsyncTask("JSON", new ThemeCallBack(context));
        task.execute(Utils.appendUrl("/api/company.php?action=gettheme"), "GET", params, null, ThemeResult.class);
    }

    /**
     * Fills each field the server left null from stored row 0 and keeps server values where
     * present. Fields not checked below, such as code or address, stay as the server sent them.
     */
    public void switchValuse(CompanyInfo info) {
        // 用数据库中保存的信息补全缺失的字段
        if (info.getCompanyname() == null && arrayinfo.get(0).get("companyname") != null) {
            info.setCompanyname((String) arrayinfo.get(0).get("companyname"));
        }
        if (info.getShortname() == null && arrayinfo.get(0).get("shortname") != null) {
            info.setShortname((String) arrayinfo.get(0).get("shortname"));
        }
        if (info.getTelephone() == null && arrayinfo.get(0).get("telephone") != null) {
            info.setTelephone((String) arrayinfo.get(0).get("telephone"));
        }
        if (info.getMobile() == null && arrayinfo.get(0).get("mobile") != null) {
            info.setMobile((String) arrayinfo.get(0).get("mobile"));
        }
        if (info.getCsphone() == null && arrayinfo.get(0).get("csphone") != null) {
            info.setCsphone((String) arrayinfo.get(0).get("csphone"));
        }
        if (info.getFaxphone() == null && arrayinfo.get(0).get("faxphone") != null) {
            info.setFaxphone((String) arrayinfo.get(0).get("faxphone"));
        }
        if (info.getLinkman() == null && arrayinfo.get(0).get("linkman") != null) {
            info.setLinkman((String) arrayinfo.get(0).get("linkman"));
        }
        if (info.getWapurl() == null && arrayinfo.get(0).get("wapurl") != null) {
            info.setWapurl((String) arrayinfo.get(0).get("wapurl"));
        }
        // A coordinate of exactly 0 counts as missing and is taken from the stored row.
        if (info.getLongtitude() == 0 && arrayinfo.get(0).get("longtitude") != null && !"".equals(arrayinfo.get(0).get("longtitude"))) {
            info.setLongtitude(Double.parseDouble((String) arrayinfo.get(0).get("longtitude")));
        }

        if (info.getLatitude() == 0 && arrayinfo.get(0).get("latitude") != null && !"".equals(arrayinfo.get(0).get("latitude"))) {
            info.setLatitude(Double.parseDouble((String) arrayinfo.get(0).get("latitude")));
        }
    }

}
