// Stand-in for the Yandex Mobile Ads SDK rewarded ad: show() reports shown, an impression, the
// reward (unless a test turned grantReward off) and dismissed on the main looper, or a failure to
// show when a test turned failShow on.
package com.yandex.mobile.ads.rewarded;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.ImpressionData;

public final class RewardedAd {
    /** Whether a shown ad is watched to its reward; a test may set it to false. */
    public static boolean grantReward = true;
    /** Whether show() fails; a test may set it to true. */
    public static boolean failShow = false;

    private final AdInfo info;
    private RewardedAdEventListener listener;

    RewardedAd(AdInfo info) {
        this.info = info;
    }

    public AdInfo getInfo() {
        return info;
    }

    public void setAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final RewardedAdEventListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failShow) {
                    l.onAdFailedToShow(new AdError("Ad failed to show"));
                    return;
                }
                l.onAdShown();
                l.onAdImpression(new ImpressionData());
                if (grantReward) {
                    l.onRewarded(new Reward());
                }
                l.onAdDismissed();
            }
        });
    }
}
