package com.evvovio.gnwca.util;

import android.os.Environment;

/**
 * State and defaults shared by the screens and the push service.
 */
public class GrobalVar {
    // 屏幕分辨率
    public static int width;
    public static int hight;

    // 当前选中的导航栏（0-4）
    public static int navigation_bar;
    // 连按返回键的次数
    public static int PressBack_num;
    // 导购页面的按钮栏是否显示
    public static boolean isWeb;
    public static boolean isMap;

    // Colours for Color.parseColor when the theme gives none.
    public static String titleColor = "#1E6FBA";
    public static String backColor = "#FFFFFF";
    public static String selectColor = "#FFCC00";
    public static String unselectColor = "#FFFFFF";

    // 推送开关（"kai" 为开）与最后收到的推送id
    public static String tongZhi = "";
    public static int tuiSong;

    // 图片缓存的根目录
    public static String cachePath = Environment.getExternalStorageDirectory().getPath();
    // 安装包在服务器上的下载路径
    public static final String APP_DOWNLOAD_PATH = "/download/";
}
