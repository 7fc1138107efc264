/*
 * Receives the rewarded-ad result for an ArtDetailDialog and, on result code 1, turns that item's
 * watermark off.
 */
package app.coloring;

import android.app.Activity;
import android.view.View;

import callback.ActionCallback;

import util.AnalyticsUtil;
import util.PrefUtils;

public final class WatermarkCallback extends ActionCallback {
    public final ArtDetailDialog dialog;

    public WatermarkCallback(ArtDetailDialog artDetailDialog) {
        this.dialog = artDetailDialog;
    }

    @Override // app.callback.ActionCallback
    public final void onResult(int what, String message) {
        // The false preference is what onCreate reads on later openings, and forceRebuild makes
        // the next save rewrite the existing picture and video without the watermark. Other codes
        // change nothing.
        if (what == 1) {
            String itemId = this.dialog.itemId;
            Activity activity = this.dialog.activity;
            PrefUtils.putBoolean(activity, itemId + "_watermark", false);
            this.dialog.watermarkShown = false;
            this.dialog.forceRebuild = true;
            this.dialog.watermarkButton.setVisibility(View.GONE);
            AnalyticsUtil.logEvent("watermark_remove_success", itemId);
        }
    }
}
