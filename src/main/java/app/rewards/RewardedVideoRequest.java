package app.rewards;

/**
 * A rewarded video waiting for its ad: who asked, and what the reward is for.
 */
public final class RewardedVideoRequest {
    public final RewardedVideoController controller;
    public final Object target;
    public final Object extra;

    public RewardedVideoRequest(RewardedVideoController controller, Object target, Object extra) {
        this.controller = controller;
        this.target = target;
        this.extra = extra;
    }
}
