/*
 * Binds each ColorItem in colors to a ColorPickView built in code, with no layout file. A click on
 * an unfinished colour clears selected on every item, sets it on the tapped one, and redraws the
 * whole list so the previously selected cell repaints. It then animates the tapped view and, if
 * colorListener is set, reports the position and colour. Finished colours ignore clicks.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elmemex.coloringbook.Views.ColorPickView;

import java.util.ArrayList;
import java.util.List;

import app.tasks.PlayAreaListener;
import paint.PaintData;

/**
 * The palette: unfinished colours first, finished ones at the end. A tap selects a colour.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.Holder> {
    public final Context context;
    public final List<PaintData.ColorItem> colors = new ArrayList<>();
    public PlayAreaListener colorListener;

    public ColorAdapter(Context context) {
        this.context = context;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColorPickView view = new ColorPickView(context, null);
        // Converts 56 dp to pixels: density 2.0 gives 112 px, and 2.625 gives 147 px after
        // rounding.
        int size = Math.round(56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ColorPickView view = (ColorPickView) holder.itemView;
        // A recycled view may still show another colour, so the item is replaced and the view
        // redrawn.
        view.item = colors.get(position);
        view.invalidate();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current adapter position is read at click time because items may have moved
                // since binding; a negative value means the item is no longer laid out, so the
                // click is dropped.
                int pos = holder.getAdapterPosition();
                if (pos < 0 || colors.get(pos).finished) return;
                for (PaintData.ColorItem item : colors) item.selected = false;
                colors.get(pos).selected = true;
                notifyDataSetChanged();
                view.animateSelection();
                if (colorListener != null) colorListener.onColorSelected(pos, colors.get(pos).color);
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }
}
