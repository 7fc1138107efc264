package app.rewards;

import callback.ActionCallback;

/**
 * The ad callback of a rewarded video: a result of 1 (reward earned) grants the reward.
 */
public final class RewardedVideoListener extends ActionCallback {
    public final RewardedVideoController controller;
    public final Object target;
    public final Object extra;

    public RewardedVideoListener(RewardedVideoController controller, Object target, Object extra) {
        this.controller = controller;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onResult(int result, String message) {
        if (result == 1) {
            controller.onRewarded(target, extra);
        }
    }
}
