/*
 * Opens the share dialog over ShadingFragment's activity, with a PremiumCallback wrapped in a
 * ShareCallbackAdapter. NetworkUtil.isAppShare is set to true before the dialog is shown, the same
 * steps banner type 6 takes.
 */
package app.coloring.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import common.NetworkUtil;
import share.ShareCallbackAdapter;
import share.ShareDialog;

public final class PremiumClickListener implements View.OnClickListener {

    public final ShadingFragment fragment;

    public PremiumClickListener(ShadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        PremiumCallback callback = new PremiumCallback();
        NetworkUtil.isAppShare = true;
        new ShareDialog(activity, true, new ShareCallbackAdapter(activity, callback)).show();
    }
}
