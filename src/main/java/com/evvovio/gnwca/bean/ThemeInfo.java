package com.evvovio.gnwca.bean;

import java.util.List;

/**
 * Colours of the title and tab bars, the five tab icons in tab order and the home picture.
 */
public class ThemeInfo {
    private String titlebgcolor;
    private String titlefontcolor;
    private String selmenucolor;
    private String unselmenucolor;
    private List<String> menuimgs;
    private String homeimg;

    public String getTitlebgcolor() {
        return titlebgcolor;
    }

    public String getTitlefontcolor() {
        return titlefontcolor;
    }

    public String getSelmenucolor() {
        return selmenucolor;
    }

    public String getUnselmenucolor() {
        return unselmenucolor;
    }

    public List<String> getMenuimgs() {
        return menuimgs;
    }

    public String getHomeimg() {
        return homeimg;
    }
}
