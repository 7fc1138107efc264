/*
 * Lists Themes entries from items by position on every bind, so items should be changed only
 * together with a notify call. Each cell is inflated from item_theme and only its image height is
 * forced to itemWidth. The picture comes from the theme's first data id under
 * RequestClient.themesUrl, and a click builds a new ThemeDialog for the theme bound to that cell.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.http.RequestClient;
import com.elmemex.coloringbook.item.Themes;

import java.util.ArrayList;
import java.util.List;

import app.coloring.ui.ThemeDialog;

/**
 * A grid of our other apps, each shown by its first picture and name; a click opens its
 * ThemeDialog.
 */
public class ThemesAdapter extends RecyclerView.Adapter<ThemesAdapter.Holder> {

    public interface Callback {
    }

    public final FragmentActivity activity;
    public final int itemWidth;
    public final List<Themes> items = new ArrayList<>();
    public Callback callback;

    public ThemesAdapter(FragmentActivity activity, int itemWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    @Override
    public long getItemId(int position) {
        // Uses the theme id's hashCode, so the id stays the same when the list is reordered.
        return items.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
        // Only the height is set; the width comes from the layout, so the image is itemWidth tall
        // whatever the column width.
        view.findViewById(R.id.theme_image).getLayoutParams().height = itemWidth;
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final Themes theme = items.get(position);
        holder.name.setText(theme.getName());
        // A theme with no datas gives a null model; Glide then shows the placeholder, because no
        // fallback or error image is set.
        String image = theme.getDatas().isEmpty() ? null
                : RequestClient.themesUrl + "/" + theme.getDatas().get(0).getId() + ".png";
        Glide.with(activity).load(image).placeholder(R.drawable.bg_pre).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theme was captured at bind time, so the dialog shows the entry this cell
                // displayed when it was bound.
                new ThemeDialog(activity, theme).show();
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, not on every bind.
            image = itemView.findViewById(R.id.theme_image);
            name = itemView.findViewById(R.id.theme_name);
        }
    }
}
