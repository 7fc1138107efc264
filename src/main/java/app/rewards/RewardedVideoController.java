package app.rewards;

import android.app.Activity;

/**
 * Shows rewarded videos on its activity and is told when one was watched to its reward.
 */
public abstract class RewardedVideoController {
    public final Activity activity;

    public RewardedVideoController(Activity activity) {
        this.activity = activity;
    }

    public abstract void onRewarded(Object target, Object extra);
}
