/*
 * Runnable that dismisses its MessageDialog, whose dismiss also nulls both button views and the
 * listener.
 */
package app.ui.dialogs;

/**
 * Dismisses the message dialog when run.
 */
public final class DialogDismissTask implements Runnable {

    public final MessageDialog dialog;

    public DialogDismissTask(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.dialog.dismiss();
    }
}
