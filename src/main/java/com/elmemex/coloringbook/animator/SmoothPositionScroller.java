package com.elmemex.coloringbook.animator;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller moving at a fixed speed of 150 ms per inch.
 */
public final class SmoothPositionScroller extends LinearSmoothScroller {

    public SmoothPositionScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi, 150 / 480 gives 0.3125 ms per pixel.
        return 150.0F / displayMetrics.densityDpi;
    }

}
