package dialogs;

import app.ui.dialogs.HintDialog;
import callback.ActionCallback;

/**
 * The rewarded video of the hint dialog: once watched to its reward, the hints are credited and
 * the dialog closes.
 */
public final class RewardListener extends ActionCallback {
    public final HintDialog dialog;

    public RewardListener(HintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int result, String message) {
        if (result != 1) return;
        if (dialog.listener != null) dialog.listener.onReward();
        dialog.dismiss();
    }
}
