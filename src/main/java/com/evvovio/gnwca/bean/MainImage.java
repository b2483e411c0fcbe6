package com.evvovio.gnwca.bean;

/**
 * One picture of the home gallery and the page it links to.
 */
public class MainImage {
    private String imageurl;
    private String linkpageurl;

    public String getImageurl() {
        return imageurl;
    }

    public String getLinkpageurl() {
        return linkpageurl;
    }
}
