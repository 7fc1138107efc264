/*
 * Click listener that dismisses its PurchaseDialog, which in turn unregisters the dialog from the
 * default EventBus.
 */
package app.ui.dialogs;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final PurchaseDialog dialog;

    public DismissClickListener(PurchaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
