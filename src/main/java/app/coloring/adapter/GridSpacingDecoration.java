/*
 * Computes each item's offsets from its adapter position alone, assuming items fill the columns
 * left to right, one span each.
 */
package app.coloring.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing in a grid of spanCount columns, outer edges included.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spacing 12 and spanCount 3, columns 0, 1 and 2 get left/right offsets of 12/4, 8/8
        // and 4/12. Adjacent gaps are then 4+8=12, the same as the outer edges.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top offset; the bottom offset on every item supplies the gaps
        // between rows.
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
