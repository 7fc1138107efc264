/*
 * Share listener with an empty onComplete, given to the share dialog by PremiumClickListener.
 */
package app.coloring.ui;

import app.share.ShareTask;

public final class PremiumCallback implements ShareTask.Listener {

    @Override
    public final void onComplete() {
    }
}
