/*
 * Shows an interstitial on the launcher and then calls launcher.initRequests() once the ad either
 * closes or fails, so the launcher's requests start on both paths. The anonymous ActionCallback
 * overrides only these two events.
 */
package app.tasks;

import com.elmemex.coloringbook.Launcher;

import callback.ActionCallback;

import ads.AdHelper;

public final class LauncherAdTask implements Runnable {
    public final Launcher launcher;

    public LauncherAdTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        ActionCallback listener = new ActionCallback() {
            @Override
            public final void onAdClosed(int type, String code) {
                Launcher launcher = LauncherAdTask.this.launcher;
                launcher.initRequests();
            }

            @Override
            public final void onAdFailed(int type, String code) {
                Launcher launcher = LauncherAdTask.this.launcher;
                launcher.initRequests();
            }
        };
        AdHelper.showInterstitial(launcher, listener, "YOUR_ADMOB_AD_UNIT_ID");
    }
}
