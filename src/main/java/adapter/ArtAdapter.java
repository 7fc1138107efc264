/*
 * Shows the artworks in items as square grid cells and opens an ArtDetailDialog on a click. items
 * starts empty and is filled only by onDataChanged, which queries ArtDao for the status this
 * adapter was built for and redraws every cell. The adapter passes itself into each dialog as its
 * ArtDataListener, so the dialog holds a route back to onDataChanged.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.orm.MyArt;

import java.util.ArrayList;
import java.util.List;

import app.coloring.ArtDetailDialog;
import app.listener.ArtDataListener;
import db.ArtDao;
import kotlinx.coroutines.e0_2;

/**
 * The grid of the user's artworks, in progress or completed; a click opens the artwork's detail
 * dialog, where completed artworks are the user's own to save and share.
 */
public final class ArtAdapter extends RecyclerView.Adapter<ArtAdapter.ArtHolder> implements ArtDataListener {
    public final FragmentActivity activity;
    public final int itemWidth;
    /**
     * Chooses the status string queried in onDataChanged, and its inverse is the dialog's third
     * argument: true here passes false, and false here passes true.
     */
    public final boolean inProgress;
    public final List<MyArt> items = new ArrayList<>();

    public ArtAdapter(FragmentActivity activity, int itemWidth, boolean inProgress) {
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.inProgress = inProgress;
    }

    public static final class ArtHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ArtHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.art_item_image);
        }
    }

    @NonNull
    @Override
    public ArtHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent without attaching it gives the view layout params from that
        // parent; the next two lines then overwrite them.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_art, parent, false);
        // Width and height both take itemWidth, so each cell is square whatever size the layout
        // file gives it.
        view.getLayoutParams().width = itemWidth;
        view.getLayoutParams().height = itemWidth;
        return new ArtHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtHolder holder, int position) {
        // Held in a final local so the click listener opens the artwork that was bound here, not
        // whatever the position holds later.
        final String itemId = items.get(position).getItemId();
        // The preview changes as the user paints, so no cache is used.
        Glide.with(activity).load(e0_2.previewPath(activity, itemId)).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ArtDetailDialog(activity, itemId, !inProgress, ArtAdapter.this).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Returns the stored row's id rather than the position, so an item's id follows the
        // artwork when the list is reordered.
        return items.get(position).id;
    }

    @Override
    public void onDataChanged() {
        items.clear();
        // The list is replaced wholesale rather than patched, which is why a full
        // notifyDataSetChanged follows.
        items.addAll(ArtDao.queryByStatus(inProgress ? "inprogress" : "completed"));
        notifyDataSetChanged();
    }
}
