/*
 * Relays the events of one shown rewarded ad to the caller's callback and keeps the rewarded pool
 * filled. A failure to show or a dismissal starts a new load for the same ad unit id, read from
 * the ad itself, with no listener attached. A reward only sets the shared rewardGranted flag,
 * which becomes the dismissal result.
 */
package android.coloring.tm.monetize.yandex;

import android.app.Activity;

import callback.ActionCallback;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

public final class RewardedEventListener implements RewardedAdEventListener {
    public final ActionCallback listener;
    public final Activity activity;
    public final RewardedAd rewardedAd;

    public RewardedEventListener(ActionCallback actionCallback, Activity activity, RewardedAd rewardedAd) {
        this.listener = actionCallback;
        this.activity = activity;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        if (this.listener != null) {
            this.listener.onFailed(-1, adError.getDescription());
        }
        InterstitialAdManager.loadRewarded(this.activity, null, this.rewardedAd.getInfo().getAdUnitId());
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public final void onAdShown() {
        if (this.listener != null) {
            this.listener.onShown("");
        }
    }

    @Override
    public final void onAdDismissed() {
        if (this.listener != null) {
            // For example, if onRewarded ran before the close, the caller receives onDismissed(1,
            // ""); otherwise it receives onDismissed(-1, "").
            this.listener.onDismissed(InterstitialAdManager.rewardGranted ? 1 : -1, "");
        }
        InterstitialAdManager.loadRewarded(this.activity, null, this.rewardedAd.getInfo().getAdUnitId());
    }

    @Override
    public final void onRewarded(Reward reward) {
        InterstitialAdManager.rewardGranted = true;
    }
}
