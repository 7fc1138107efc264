/*
 * Share listener with an empty onComplete, passed to the share dialog for banner type 6.
 */
package app.coloring.ui;

import app.share.ShareTask;

public final class NoOpCallback implements ShareTask.Listener {
    @Override
    public final void onComplete() {
    }
}
