/*
 * Click listener that dismisses its WebDialog; WebDialog attaches it to the view with id
 * 2131362001.
 */
package app.ui.dialogs;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final WebDialog dialog;

    public DialogDismissListener(WebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
