/*
 * The caller sets activity, adUnitId and container, and then calls load. Each call creates a new
 * BannerAdView and appends it to the container, so a second call adds a second banner instead of
 * reloading the first. Ad events go to a BannerEventListener wrapping a new BannerCallback.
 */
package ads;

import android.app.Activity;
import android.coloring.tm.monetize.yandex.BannerEventListener;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import banner.BannerCallback;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;

/**
 * Loads a banner of the given unit into the container, as wide as the screen.
 */
public final class BannerLoader {
    public Activity activity;
    public String adUnitId;
    public LinearLayout container;

    public void load() {
        BannerAdView bannerAdView = new BannerAdView(activity);
        container.addView(bannerAdView);
        bannerAdView.setAdUnitId(adUnitId);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // stickySize takes a width in dp: 1080 px at density 2.625 is 411.43, rounded to 411 dp.
        bannerAdView.setAdSize(BannerAdSize.stickySize(activity, Math.round(metrics.widthPixels / metrics.density)));
        bannerAdView.setBannerAdEventListener(new BannerEventListener(new BannerCallback()));
        bannerAdView.loadAd(new AdRequest.Builder().build());
    }
}
