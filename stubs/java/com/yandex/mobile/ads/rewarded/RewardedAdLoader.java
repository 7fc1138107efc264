// Stand-in for the Yandex Mobile Ads SDK rewarded loader: fetches nothing; every load succeeds on
// the main looper.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequestConfiguration;

public final class RewardedAdLoader {
    private RewardedAdLoadListener listener;

    public RewardedAdLoader(Context context) {
    }

    public void setAdLoadListener(RewardedAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(final AdRequestConfiguration configuration) {
        final RewardedAdLoadListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    // The real SDK can call onAdFailedToLoad with an error instead, but this stub
                    // has no failure path.
                    l.onAdLoaded(new RewardedAd(new AdInfo(configuration.getAdUnitId())));
                }
            }
        });
    }
}
