/*
 * Receives the result of one interstitial load. A success joins the shared pool and notifies the
 * caller. A failure is reported, and the same load is requested again after 500 ms.
 */
package android.coloring.tm.monetize.yandex;

import android.app.Activity;
import android.os.Handler;

import callback.ActionCallback;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

public final class InterstitialLoadListener implements InterstitialAdLoadListener {

    @Override
    public void onAdLoaded(final InterstitialAd interstitialAd) {
        // The entry's level is fixed here, when it is built, from levelByIdMap.
        InterstitialAdManager.loadedInterstitials.add(new InterstitialLevel(this.adId, interstitialAd));

        if (this.listener != null) {
            this.listener.onLoaded(this.adId);
        }
    }

    public final String adId;
    public final ActionCallback listener;
    public final Activity activity;

    public InterstitialLoadListener(Activity activity, ActionCallback listener, String adId) {
        this.adId = adId;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(AdRequestError adRequestError) {
        if (this.listener != null) {
            this.listener.onFailed(adRequestError.getCode(), adRequestError.getDescription());
        }

        // Retry loading after a short delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                InterstitialAdManager.loadInterstitial(activity, listener, adId);
            }
        }, 500L);
    }
}
