/*
 * Opens the link dialog's url through StoreUtils, logs a track_link_click event labeled with its
 * trackingId, then dismisses the dialog. Any exception is printed and the steps after the failing
 * one are skipped, so a failed open leaves the dialog showing with nothing logged.
 */
package app.ui.dialogs;

import android.view.View;

import util.AnalyticsUtil;
import app.coloring.util.StoreUtils;

public final class TrackLinkClickListener implements View.OnClickListener {

    public final LinkDialog dialog;

    public TrackLinkClickListener(LinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        final LinkDialog dialog = this.dialog;
        try {
            StoreUtils.openLink(dialog.context, dialog.url);
            dialog.getContext();
            AnalyticsUtil.logEventWithLabel("track_link_click", dialog.trackingId);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
