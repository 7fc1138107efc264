/*
 * Binds each home banner slide. Glide loads the image from the CDN path of the item's banner file,
 * and a type-0 BannerClickListener with the slide's position is set on the slide view.
 * HomeFragment creates the adapter with BannerFactory's data and itself, and the listener reads
 * that fragment back to reach a context.
 */
package app.coloring.ui;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.http.RequestClient;
import com.elmemex.coloringbook.item.BannerFactory;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class HomeBannerAdapter extends BannerImageAdapter<BannerFactory.BannerItem> {
    public final HomeFragment fragment;

    public HomeBannerAdapter(HomeFragment fragment, List<BannerFactory.BannerItem> datas) {
        super(datas);
        this.fragment = fragment;
    }

    @Override
    public final void onBindView(BannerImageHolder holder, BannerFactory.BannerItem data, int position, int size) {
        if (data == null) {
            return;
        }

        try {
            // A fragment that has lost its activity gets no image load or click listener for this
            // slide.
            if (fragment.getActivity() == null) {
                return;
            }

            String banner = RequestClient.joinUrl(new String[]{RequestClient.cdnRootUrl, "banner",
                    "images/" + data.getBanner()});
            ImageView imageView = holder.imageView;
            if (imageView != null) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            Glide.with(holder.itemView)
                .load(banner)
                .placeholder(R.drawable.bg_pre)
                .error(R.drawable.bg_pre)
                .into(holder.imageView);
            holder.itemView.setOnClickListener(new BannerClickListener(this, position, 0));
        } catch (final Exception e) {
            // Any failure while building the URL or starting the load is printed instead of
            // propagating out of onBindView.
            e.printStackTrace();
        }
    }
}
