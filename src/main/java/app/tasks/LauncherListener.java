/*
 * Ad callback that sets the launcher's isAdLoaded flag to true when an ad reports loaded; it never
 * clears the flag.
 */
package app.tasks;

import com.elmemex.coloringbook.Launcher;

import callback.ActionCallback;

public final class LauncherListener extends ActionCallback {
    public final Launcher launcher;

    public LauncherListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onAdLoaded(String info) {
        this.launcher.isAdLoaded = true;
    }
}
