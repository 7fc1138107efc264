/*
 * Handles ShadingFragment's menu entries: action 0 shows the rate dialog over the fragment's
 * activity, and any other action opens the privacy page with a view intent.
 */
package app.coloring.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import dialogs.RateDialog;
import util.PrefUtils;

public final class MenuClickListener implements View.OnClickListener {

    public final int action;

    public final ShadingFragment fragment;

    public MenuClickListener(ShadingFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                PrefUtils.getBoolean(activity, "p_is_rated_us", false);
                new RateDialog(activity).show();
                break;
            }
            default: {
                Context context = fragment.getActivity();
                // A detached fragment has no activity to start from, so the tap does nothing.
                if (context != null) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://privacy.example/"));
                    context.startActivity(intent);
                }
                break;
            }
        }
    }
}
