/*
 * Adds no behaviour to TextureView; it only supplies the constructor needed to inflate the view
 * from layout XML.
 */
package com.ixtadex.missu.match.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * Camera preview of the match screen.
 */
public class RoundTextureView extends TextureView {

    /**
     * LayoutInflater calls this two-argument constructor when the view is declared in a layout
     * file.
     */
    public RoundTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
