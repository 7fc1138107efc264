/*
 * Ticks once per second while a LoadingDialog is shown, writing the owner's remaining seconds into
 * the countdown view and decrementing them. On any tick where the owner has a pending request and
 * AdHelper reports the rewarded ad ready, it marks the owner loaded, shows the ad for the
 * request's controller with a new RewardedVideoListener, and dismisses the dialog. When time runs
 * out, onFinish checks readiness once more: it either shows the ad, or logs a failure, shows a
 * toast and starts a new load. In both cases the dialog is dismissed.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;
import android.widget.Toast;

import ads.AdHelper;
import app.rewards.RewardedVideoController;
import app.rewards.RewardedVideoListener;
import app.rewards.RewardedVideoRequest;
import util.AnalyticsUtil;

/**
 * Counts down the loading dialog and shows the rewarded ad as soon as it is ready.
 */
public final class CountdownTimer extends CountDownTimer {

    /**
     * The dialog that owns this timer
     */
    public final LoadingDialog owner;

    /**
     * The countdown view
     */
    public final TextView countdownView;

    public CountdownTimer(LoadingDialog dialog, long millisInFuture, TextView countdownView, String text) {
        // The one-second interval matches the decrement of secondsLeft by one on each tick.
        super(millisInFuture, 1000L);
        this.owner = dialog;
        this.countdownView = countdownView;
    }

    @Override
    public void onFinish() {
        if (this.owner.pendingAd != null) {
            if (AdHelper.isRewardedReady()) {
                this.owner.adLoaded = true;
                // pendingAd is cast to RewardedVideoRequest, so a pending value of any other type
                // throws ClassCastException here.
                RewardedVideoRequest request = (RewardedVideoRequest) this.owner.pendingAd;
                RewardedVideoController controller = request.controller;
                String unitId = AdHelper.rewardedUnitId;
                RewardedVideoListener listener = new RewardedVideoListener(controller, request.target, request.extra);
                AdHelper.showRewarded(controller.activity, listener, unitId);
            } else {
                RewardedVideoController controller = ((RewardedVideoRequest) this.owner.pendingAd).controller;
                AnalyticsUtil.logEventWithLabel("pic_video_fail", "ad load failed:".concat(AdHelper.rewardedUnitId));
                Activity activity = controller.activity;
                Toast.makeText(activity, 2131886587, Toast.LENGTH_LONG).show();
                // Starts a fresh load of the same rewarded unit, with 0 as first argument, from
                // the controller's activity.
                AdHelper.loadRewarded(0, activity, AdHelper.rewardedUnitId);
            }
        }
        // Runs whether or not a request was pending or the ad was ready.
        this.owner.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // secondsLeft lives on the dialog and stops at zero. For example, starting at 3 the view
        // shows 3, 2 and 1, and later ticks leave it at 1.
        int i = this.owner.secondsLeft;
        if (i != 0) {
            this.countdownView.setText(String.valueOf(i));
            this.owner.secondsLeft--;
        }
        if (this.owner.pendingAd != null && AdHelper.isRewardedReady()) {
            this.owner.adLoaded = true;
            RewardedVideoRequest request = (RewardedVideoRequest) this.owner.pendingAd;
            RewardedVideoController controller = request.controller;
            String unitId = AdHelper.rewardedUnitId;
            RewardedVideoListener listener = new RewardedVideoListener(controller, request.target, request.extra);
            AdHelper.showRewarded(controller.activity, listener, unitId);
            this.owner.dismiss();
        }
    }

}
