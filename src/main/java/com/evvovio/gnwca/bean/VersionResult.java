package com.evvovio.gnwca.bean;

/**
 * The answer of /api/version.php: result 1 with the newest version code and its package, or an error.
 */
public class VersionResult {
    private int result;
    private int version;
    private String packageurl;
    private String error;

    public int getResult() {
        return result;
    }

    public int getVersion() {
        return version;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public String getError() {
        return error;
    }
}
