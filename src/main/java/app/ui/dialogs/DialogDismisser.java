/*
 * Runnable that dismisses its RatingDialog, clearing that dialog's buttons and listener as well.
 */
package app.ui.dialogs;

public final class DialogDismisser implements Runnable {

    public final RatingDialog dialog;

    public DialogDismisser(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
