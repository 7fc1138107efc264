// Stand-in for the Yandex Mobile Ads SDK interstitial: show() reports shown, an impression and
// dismissed on the main looper, or a failure to show when a test turned failShow on.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;

public final class InterstitialAd {
    /** Whether show() fails; a test may set it to true. */
    public static boolean failShow = false;

    private InterstitialAdEventListener listener;

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        final InterstitialAdEventListener l = listener;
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
                l.onAdDismissed();
            }
        });
    }
}
