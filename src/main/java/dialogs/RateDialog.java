package dialogs;

import android.app.Activity;

import app.callback.ConfirmCallback;
import app.coloring.util.StoreUtils;
import app.ui.dialogs.ButtonDialog;
import util.PrefUtils;

/**
 * Asks the user to rate the app (the two-button dialog). Rating is remembered, so the pop-up stops,
 * and opens the app's store page.
 */
public final class RateDialog implements ConfirmCallback {
    public final Activity activity;

    public RateDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        ButtonDialog dialog = new ButtonDialog(activity);
        dialog.listener = this;
        dialog.show();
    }

    @Override
    public void onConfirm() {
        PrefUtils.putBoolean(activity, "p_is_rated_us", true);
        StoreUtils.openStore(activity, activity.getPackageName());
    }

    @Override
    public void onCancel() {
    }
}
