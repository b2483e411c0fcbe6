/*
 * Wraps the answer's themeinfo, which ThemeCallBack checks for null.
 */
package com.evvovio.gnwca.bean;

/**
 * The answer of /api/company.php?action=gettheme.
 */
public class ThemeResult {
    private ThemeInfo themeinfo;

    public ThemeInfo getThemeinfo() {
        return themeinfo;
    }
}
