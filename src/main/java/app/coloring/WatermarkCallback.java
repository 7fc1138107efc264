package app.coloring;

import android.app.Activity;

import callback.ActionCallback;

import util.AnalyticsUtil;
import util.PrefUtils;

public final class WatermarkCallback extends ActionCallback {
    public final ArtDetailDialog dialog;

    public WatermarkCallback(ArtDetailDialog artDetailDialog) {
        this.dialog = artDetailDialog;
    }

    @Override // app.callback.ActionCallback
    public final void onResult(int what, String str) {
        // Only a result of 1 counts as an earned reward. Any other result leaves the watermark in
        // place.
        if (what == 1) {
            String str2 = this.dialog.itemId;
            Activity activity = this.dialog.activity;
            // The per-item pref makes onCreate hide the button next time. forceRebuild makes the
            // next save regenerate its files.
            PrefUtils.putBoolean(activity, str2 + "_watermark", false);
            this.dialog.watermarkShown = false;
            this.dialog.forceRebuild = true;
            this.dialog.watermarkButton.setVisibility(8);
            AnalyticsUtil.logEvent("watermark_remove_success", str2);
        }
    }
}
