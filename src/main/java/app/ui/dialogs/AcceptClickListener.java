package app.ui.dialogs;

import android.view.View;

import util.PrefUtils;

/**
 * Accepting the policy is remembered, so the dialog is not shown again.
 */
public final class AcceptClickListener implements View.OnClickListener {
    public final PolicyDialog dialog;

    public AcceptClickListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PrefUtils.putInt(dialog.activity, "sp:privacy:show", 1);
        dialog.dismiss();
    }
}
