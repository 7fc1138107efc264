/*
 * Opens a WebDialog on the PolicyDialog's activity when the privacy link is tapped, leaving the
 * policy dialog itself open.
 */
package app.ui.dialogs;

import android.view.View;

/**
 * Opens the privacy policy page.
 */
public final class PrivacyClickListener implements View.OnClickListener {
    public final PolicyDialog dialog;

    public PrivacyClickListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new WebDialog(dialog.activity).show();
    }
}
