package com.ixtadex.missu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixtadex.missu.R;

/**
 * Loads images into views with Glide and passes memory warnings on to it.
 */
public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.yuanfen_img_default).centerCrop().into(imageView);
    }

    /**
     * A person's head photo, cropped to a circle.
     */
    public void loadHeadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).placeholder(R.drawable.shape_icon).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void onLowMemory(Context context) {
        Glide.get(context).onLowMemory();
    }

    public void onTrimMemory(Context context, int level) {
        Glide.get(context).onTrimMemory(level);
    }
}
