/*
 * Receives the result of one rewarded ad load. A loaded ad is queued at the tail of the shared
 * rewardedAds deque and the caller is notified. A failure is reported, and the load is repeated
 * after 1000 ms with the same listener.
 */
package android.coloring.tm.monetize.yandex;

import android.app.Activity;
import android.os.Handler;

import callback.ActionCallback;

import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;

public final class RewardedLoadListener implements RewardedAdLoadListener {
    public final Activity activity;
    public final ActionCallback listener;
    public final String adId;

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        InterstitialAdManager.rewardedAds.add(rewardedAd);
        if (this.listener != null) {
            this.listener.onLoaded(this.adId);
        }
    }

    public RewardedLoadListener(Activity activity, ActionCallback actionCallback, String adId) {
        this.listener = actionCallback;
        this.adId = adId;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        if (this.listener != null) {
            // Unlike the interstitial listener, this one does not forward the error code; every
            // failure reaches the caller as code -1 with the SDK's description.
            this.listener.onFailed(-1, adRequestError.getDescription());
        }

        // Retry loading after a delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                InterstitialAdManager.loadRewarded(activity, listener, adId);
            }
        }, 1000L);
    }
}
