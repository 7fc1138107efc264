/*
 * Keeps an optional empty view's visibility in step with the adapter's item count. An observer
 * re-checks after full changes, insertions and removals, and setAdapter moves that observer from
 * the old adapter to the new one. Both setEmptyView and setAdapter re-check at once, so the order
 * in which they are called does not matter.
 */
package com.elmemex.coloringbook.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that shows its empty view while its adapter has no items.
 */
public class ArtRecycleView extends RecyclerView {
    public View emptyView;

    /**
     * These three callbacks are the ones that can change the count, because range-changed and
     * moved notices leave it as it is.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };

    public ArtRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-checks at once so the new view matches the current adapter state.
     */
    public void setEmptyView(View view) {
        this.emptyView = view;
        updateEmptyView();
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        // Unregisters from the old adapter so it no longer toggles this view's empty view after
        // being swapped out.
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        updateEmptyView();
    }

    public void updateEmptyView() {
        if (emptyView != null) {
            // A null adapter counts as empty, so setAdapter(null) shows the empty view.
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }
}
