/*
 * Gives every item the same offsets whatever its position, so two neighbours are separated by the
 * sum of their facing sides. For example, a single space of 8 leaves 16 px between items and 8 px
 * at the outer edges.
 */
package adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

/**
 * Space around every item: the same on each side, or per side from "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration".
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top, bottom, left, right;

    public SpaceItemDecoration(int space) {
        top = bottom = left = right = space;
    }

    public SpaceItemDecoration(HashMap<String, Integer> spaces) {
        top = value(spaces, "top_decoration");
        bottom = value(spaces, "bottom_decoration");
        left = value(spaces, "left_decoration");
        right = value(spaces, "right_decoration");
    }

    /**
     * A missing key yields 0, so a map holding only "top_decoration"=10 puts 10 px above each item
     * and nothing on the other sides.
     */
    private static int value(HashMap<String, Integer> spaces, String key) {
        Integer v = spaces.get(key);
        return v == null ? 0 : v;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
