// Stand-in for the Yandex Mobile Ads SDK banner view: fetches nothing; a load succeeds on the main
// looper and reports one impression.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.ImpressionData;

/**
 * Loads ignore the unit id, size and request and report loaded plus an impression, unlike the
 * Yandex SDK, which can fail to load.
 */
public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                    listener.onImpression(new ImpressionData());
                }
            }
        });
    }
}
