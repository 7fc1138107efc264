/*
 * Builds the reward animation view from the area's reward composition and posts a LottieLoadTask
 * with it and REWARD_HINTS to the area's handler. With no handler nothing is posted and the reward
 * is skipped.
 */
package app.tasks;

import android.os.Handler;

import com.airbnb.lottie.LottieAnimationView;
import com.elmemex.coloringbook.PlayArea;

/**
 * Credits the hints a watched video earns, through the reward animation.
 */
public final class HintRewardListener {
    public static final int REWARD_HINTS = 3;
    public final PlayArea area;

    public HintRewardListener(PlayArea area) {
        this.area = area;
    }

    public void onReward() {
        Handler handler = area.handler;
        if (handler == null) return;
        LottieAnimationView view = new LottieAnimationView(area);
        view.setImageAssetsFolder("images/");
        view.setComposition(area.rewardComposition);
        handler.post(new LottieLoadTask(area, REWARD_HINTS, view));
    }
}
