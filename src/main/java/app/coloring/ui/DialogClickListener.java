/*
 * Click listener that shows the purchase dialog over the activity of its ShadingFragment.
 */
package app.coloring.ui;

import android.view.View;

import app.ui.dialogs.PurchaseDialog;

public final class DialogClickListener implements View.OnClickListener {

    public final ShadingFragment fragment;

    public DialogClickListener(ShadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        new PurchaseDialog(fragment.getActivity()).show();
    }
}
