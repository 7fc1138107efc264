/*
 * Shows datas as square image cells, each loaded from RequestClient.themesUrl plus "/<id>.png"
 * with bg_pre as a placeholder while loading. setData is the only method here that fills datas.
 * When the "p_hide_colored_open" preference is on, setData gathers the item ids of completed
 * artworks from ArtDao and drops those pictures. A click logs "pic_click" with the id and starts
 * PlayArea with the id in the "itemId" extra.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elmemex.coloringbook.PlayArea;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.http.RequestClient;
import com.elmemex.coloringbook.item.CommonData;
import com.elmemex.coloringbook.orm.MyArt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import db.ArtDao;
import util.AnalyticsUtil;
import util.PrefUtils;

/**
 * A grid of pictures, each cell itemWidth px square; a click opens the picture in PlayArea.
 * While "hide coloured" is on, completed pictures are left out.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {

    public final Activity activity;
    public final int itemWidth;
    public boolean isDialog;
    public boolean showHeader;
    public boolean needShowAll;
    public final List<CommonData> datas = new ArrayList<>();

    public ThemeAdapter(Activity activity, int itemWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    public void setData(List<CommonData> list) {
        // The set stays empty when the preference is off, so every picture passes the filter; a
        // HashSet keeps each lookup constant-time.
        Set<String> completed = new HashSet<>();
        if (PrefUtils.getBoolean(activity, "p_hide_colored_open", false)) {
            for (MyArt art : ArtDao.queryByStatus("completed")) completed.add(art.itemId);
        }
        // Elements are copied out of the given list, so changes made to that list later show only
        // after another setData call.
        datas.clear();
        for (CommonData data : list) {
            if (!completed.contains(data.getId())) datas.add(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Derived from the id string's hashCode, so a picture keeps the same id at any position.
        return datas.get(position).getId().hashCode();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is a bare ImageView sized itemWidth in both directions; CENTER_CROP fills the
        // square, cropping the edges of a non-square picture.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemWidth));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new Holder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Captured so the click opens the picture that was bound here, even after the holder is
        // recycled.
        final String itemId = datas.get(position).getId();
        Glide.with(activity)
                .load(RequestClient.themesUrl + "/" + itemId + ".png")
                .placeholder(R.drawable.bg_pre)
                .into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtil.logEvent("pic_click", itemId);
                Intent intent = new Intent(activity, PlayArea.class);
                intent.putExtra("itemId", itemId);
                activity.startActivity(intent);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
