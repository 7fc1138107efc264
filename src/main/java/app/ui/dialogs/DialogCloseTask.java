/*
 * Runnable that dismisses its ButtonDialog, which also clears that dialog's button and listener
 * references.
 */
package app.ui.dialogs;

/**
 * Dismisses the button dialog when run.
 */
public final class DialogCloseTask implements Runnable {
    public final ButtonDialog dialog;

    public DialogCloseTask(ButtonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }

}
