/*
 * Loads and shows interstitial and rewarded ads through the Yandex ads SDK, keeping static state
 * that the listener classes share. Each load call builds a fresh loader whose listener appends the
 * result to loadedInterstitials or rewardedAds, and retries on failure. showInterstitial takes the
 * lowest-level loaded interstitial and shows it. On close or show failure it starts a new load for
 * the same id, so the pool refills itself. rewardGranted is set by the rewarded event listener and
 * read when a rewarded ad is dismissed.
 */
package android.coloring.tm.monetize.yandex;

import android.app.Activity;

import callback.ActionCallback;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class InterstitialAdManager {
    /**
     * Holds InterstitialLevel entries appended by InterstitialLoadListener and taken out one at a
     * time by showInterstitial.
     */
    public static final ArrayList loadedInterstitials = new ArrayList();
    public static final LinkedBlockingDeque rewardedAds = new LinkedBlockingDeque();
    /**
     * Set to true by RewardedEventListener.onRewarded. At dismissal it picks the result code: 1
     * when true, -1 when false.
     */
    public static boolean rewardGranted = false;

    /**
     * Nothing is returned; the outcome arrives later through InterstitialLoadListener, which adds
     * the ad to the pool and calls listener.onLoaded, or reports the failure and retries.
     */
    public static void loadInterstitial(Activity activity, ActionCallback listener, String adId) {
        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(activity);
        interstitialAdLoader.setAdLoadListener(new InterstitialLoadListener(activity, listener, adId));
        interstitialAdLoader.loadAd(new AdRequestConfiguration.Builder(adId).build());
    }

    public static void loadRewarded(Activity activity, ActionCallback listener, String adId) {
        RewardedAdLoader rewardedAdLoader = new RewardedAdLoader(activity);
        rewardedAdLoader.setAdLoadListener(new RewardedLoadListener(activity, listener, adId));
        rewardedAdLoader.loadAd(new AdRequestConfiguration.Builder(adId).build());
    }

    public static void showInterstitial(final Activity activity, final ActionCallback listener) {
        if (loadedInterstitials.isEmpty()) {
            listener.onFailed(-1, "No loaded ad");
            return;
        }

        // Show the loaded ad with the lowest level first.
        java.util.Collections.sort(loadedInterstitials);
        // The entry is removed before show is called, so a given loaded ad is never offered twice,
        // whether or not it displays. A close or a failure to show loads a replacement.
        final InterstitialLevel interstitialLevel = (InterstitialLevel) loadedInterstitials.remove(0);
        InterstitialAd interstitialAd = interstitialLevel.interstitialAd;

        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public final void onAdClicked() {
                }

                @Override
                public final void onAdFailedToShow(AdError adError) {
                    if (listener != null) {
                        listener.onFailed(-1, adError.getDescription());
                    }
                    // The replacement load gets a null listener, so its success or failure is not
                    // reported to any caller.
                    InterstitialAdManager.loadInterstitial(activity, null, interstitialLevel.id);
                }

                @Override
                public final void onAdImpression(ImpressionData impressionData) {
                }

                @Override
                public final void onAdShown() {
                    if (listener != null) {
                        listener.onShown(interstitialLevel.id);
                    }
                }

                @Override
                public final void onAdDismissed() {
                    if (listener != null) {
                        listener.onDismissed(1, interstitialLevel.id);
                    }
                    InterstitialAdManager.loadInterstitial(activity, null, interstitialLevel.id);
                }
            });
            interstitialAd.show(activity);
        } else {
            listener.onFailed(-1, "Ad not loaded");
        }
    }
}
