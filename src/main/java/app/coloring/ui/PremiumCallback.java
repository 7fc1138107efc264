package app.coloring.ui;

import share.ShareTask;

/**
 * Share listener that ignores completion.
 */
public final class PremiumCallback implements ShareTask.Listener {

    @Override
    public final void onComplete() {
    }
}
