package ads;

import android.app.Activity;
import android.content.Context;
import android.coloring.tm.monetize.yandex.InterstitialAdManager;
import android.coloring.tm.monetize.yandex.RewardedEventListener;
import android.coloring.tm.monetize.yandex.SwitchDispatcher;

import callback.ActionCallback;

import com.elmemex.coloringbook.item.AppConfig;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import kotlinx.coroutines.e0_2;

/**
 * The app's one ad facade over the Yandex layer in android.coloring.tm.monetize.yandex.
 */
public final class AdHelper {
    public static String interstitialUnitId = "demo-interstitial-yandex";
    public static String rewardedUnitId = "demo-rewarded-yandex";
    public static String bannerUnitId = "demo-banner-yandex";
    /**
     * The activity init was given; prepare loads through it.
     */
    public static Activity activity;

    public static void init(Activity activity) {
        AdHelper.activity = activity;
        MobileAds.initialize(activity, new SwitchDispatcher(0));
    }

    /**
     * Loads the interstitial that later screens show.
     */
    public static void prepare() {
        if (activity != null) {
            loadInterstitial(activity, null, interstitialUnitId);
        }
    }

    /**
     * Takes the unit ids from the config when it names them.
     */
    public static void applyConfig() {
        AppConfig config = AppConfig.getIns();
        if (config.getInterstitialId() != null) interstitialUnitId = config.getInterstitialId();
        if (config.getRewardedId() != null) rewardedUnitId = config.getRewardedId();
        if (config.getBannerId() != null) bannerUnitId = config.getBannerId();
    }

    public static void loadInterstitial(Activity activity, ActionCallback listener, String unitId) {
        InterstitialAdManager.loadInterstitial(activity, listener, unitId);
    }

    /**
     * Premium users see no interstitials.
     */
    public static boolean canShowInterstitial(Context context) {
        return !e0_2.w0(context) && !InterstitialAdManager.loadedInterstitials.isEmpty();
    }

    public static void showInterstitial(Activity activity, ActionCallback listener, String unitId) {
        InterstitialAdManager.showInterstitial(activity, listener);
    }

    public static void loadRewarded(int type, Activity activity, String unitId) {
        InterstitialAdManager.loadRewarded(activity, null, unitId);
    }

    public static boolean isRewardedReady() {
        return !InterstitialAdManager.rewardedAds.isEmpty();
    }

    /**
     * Shows the oldest loaded rewarded ad. The reward flag is cleared first, so the close reports 1
     * only when this ad granted its reward.
     */
    public static void showRewarded(Activity activity, ActionCallback listener, String unitId) {
        RewardedAd ad = (RewardedAd) InterstitialAdManager.rewardedAds.poll();
        if (ad == null) {
            if (listener != null) listener.onFailed(-1, "No loaded ad");
            return;
        }
        InterstitialAdManager.rewardGranted = false;
        ad.setAdEventListener(new RewardedEventListener(listener, activity, ad));
        ad.show(activity);
    }
}
