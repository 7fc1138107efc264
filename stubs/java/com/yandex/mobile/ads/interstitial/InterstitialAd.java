// Stand-in for the Yandex Mobile Ads SDK interstitial: show() reports shown, an impression and
// dismissed on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.ImpressionData;

public final class InterstitialAd {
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
                l.onAdShown();
                l.onAdImpression(new ImpressionData());
                l.onAdDismissed();
            }
        });
    }
}
