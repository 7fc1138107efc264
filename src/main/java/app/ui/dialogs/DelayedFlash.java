package app.ui.dialogs;

import androidx.cardview.widget.CardView;

import app.coloring.util.CardAnimUtils;

/**
 * Runnable that highlights the link dialog's action card when run.
 */
public final class DelayedFlash implements Runnable {
    /**
     * Holds the dialog until the posted task runs.
     */
    public final LinkDialog dialog;

    public DelayedFlash(LinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Reads actionCard when run, not when posted; onCreate assigns it before posting.
        final CardView action = this.dialog.actionCard;
        CardAnimUtils.highlight(3000, action);
    }
}
