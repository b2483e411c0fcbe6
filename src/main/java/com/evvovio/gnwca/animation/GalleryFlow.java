package com.evvovio.gnwca.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The home screen's picture strip, inflated from activity_homepage.
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {

    public GalleryFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
