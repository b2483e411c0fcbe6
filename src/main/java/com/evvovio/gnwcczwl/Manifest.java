/*
 * Holds the name string of one custom permission for code use.
 */
package com.evvovio.gnwcczwl;

public final class Manifest {
  public static final class permission {
    public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
}
}
