/*
 * Makes a RecyclerView lay out horizontally, not reversed, by default and sends smooth scrolls
 * through SmoothPositionScroller, so programmatic scrolls to an item move at that scroller's fixed
 * speed.
 */
package com.elmemex.coloringbook.animator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Negative positions are ignored instead of being passed on as a scroll target.
        if (position < 0) return;
        final RecyclerView.SmoothScroller smoothScroller = new SmoothPositionScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

}
