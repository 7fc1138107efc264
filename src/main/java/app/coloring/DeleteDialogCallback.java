/*
 * Handles the confirm dialog raised from ArtDetailDialog for deleting or restarting an item; both
 * paths first remove the art through AnalyticsUtil.deleteArt.
 */
package app.coloring;

import android.app.Activity;
import android.widget.Toast;

import app.callback.ConfirmCallback;

import util.CacheManager;
import util.AnalyticsUtil;

import app.tasks.ActionTask;

public final class DeleteDialogCallback implements ConfirmCallback {
    public final ArtDetailDialog dialog;
    public final boolean isDelete;

    public DeleteDialogCallback(ArtDetailDialog artDetailDialog, boolean isDelete) {
        this.dialog = artDetailDialog;
        this.isDelete = isDelete;
    }

    @Override // app.listener.ConfirmCallback
    public final void onConfirm() {
        // Delete path: shows a toast, refreshes cache slots 1, 2 and 3, notifies the listener,
        // then runs ActionTask with code 2 on a new thread; this path does not call dismiss
        // itself.
        if (this.isDelete) {
            String itemId = this.dialog.itemId;
            Activity activity = this.dialog.activity;
            AnalyticsUtil.deleteArt(activity, itemId);
            AnalyticsUtil.logEvent("my_art_delete");
            Toast.makeText(activity, 2131886250, Toast.LENGTH_SHORT).show();
            CacheManager.getInstance().refresh(1);
            CacheManager.getInstance().refresh(2);
            CacheManager.getInstance().refresh(3);
            if (this.dialog.listener != null) {
                this.dialog.listener.onDataChanged();
            }
            new Thread(new ActionTask(this.dialog, 2)).start();
            return;
        }
        // Restart path: after deleting, closes the dialog and reopens the item in PlayArea;
        // startPlayArea still works after dismiss because it uses only activity and itemId.
        String itemId = this.dialog.itemId;
        Activity activity = this.dialog.activity;
        AnalyticsUtil.deleteArt(activity, itemId);
        AnalyticsUtil.logEvent("my_art_restart");
        this.dialog.dismiss();
        AnalyticsUtil.logEvent("pic_click", itemId);
        this.dialog.startPlayArea();
    }

    @Override // app.listener.ConfirmCallback
    public final void onCancel() {
    }
}
