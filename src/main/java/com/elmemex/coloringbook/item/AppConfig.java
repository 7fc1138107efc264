/*
 * Holds the ad settings in one lazily created shared instance: a launch flag and three ad unit
 * ids.
 */
package com.elmemex.coloringbook.item;

/**
 * The server's config (config.dat, or the bundled bin/data/config.json).
 */
public class AppConfig {
    /**
     * Public, so code can also assign it directly, and that replaces what getIns returns from then
     * on.
     */
    public static AppConfig ins;

    /**
     * 1 shows an interstitial on the splash screen.
     */
    private int launcher;
    private String interstitialId;
    private String rewardedId;
    private String bannerId;

    /**
     * Creates the instance on the first call. Until the setters run, launcher is 0 and all three
     * ids are null.
     */
    public static AppConfig getIns() {
        if (ins == null) {
            ins = new AppConfig();
        }
        return ins;
    }

    public int getLauncher() {
        return launcher;
    }

    public void setLauncher(int launcher) {
        this.launcher = launcher;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getRewardedId() {
        return rewardedId;
    }

    public void setRewardedId(String rewardedId) {
        this.rewardedId = rewardedId;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }
}
