/*
 * Feeds a Gallery one full-size, centre-fitted ImageView per URL. The list's size and order set
 * the gallery's items, and each view's picture is fetched by the shared ImageLoader when the
 * gallery asks for that position.
 */
package com.evvovio.gnwca.animation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.evvovio.gnwca.util.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One ImageView per image URL, loaded through the ImageLoader with the app's default options.
 */
@SuppressWarnings("deprecation")
public class ImageAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;
    private ImageLoader imageLoader;

    public ImageAdapter(Context context, List<String> urls, ImageLoader imageLoader) {
        this.context = context;
        this.urls = urls;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // The gallery's item count is the URL list's size, so an empty list gives an empty
        // gallery.
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; anything else is replaced by a
        // new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Runs on every bind, reused views included, so a reused view is handed this position's
        // URL too.
        imageLoader.displayImage(urls.get(position), imageView, BaseApplication.defaultOptions);
        return imageView;
    }
}
