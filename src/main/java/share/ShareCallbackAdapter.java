/*
 * Forwards the share dialog's completion to the wrapped ShareTask.Listener; the activity is only
 * kept alongside it.
 */
package share;

import android.app.Activity;

import app.share.ShareTask;

/**
 * Hands the share dialog's result on to a ShareTask.Listener.
 */
public final class ShareCallbackAdapter implements ShareTask.Listener {
    public final Activity activity;
    public final ShareTask.Listener listener;

    public ShareCallbackAdapter(Activity activity, ShareTask.Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        // The listener is called without a null check, so it must be non-null.
        listener.onComplete();
    }
}
