/*
 * Click listener that dismisses the LinkDialog it was built with; LinkDialog attaches it to its
 * close button.
 */
package app.ui.dialogs;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final LinkDialog dialog;

    public CloseClickListener(LinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
