package app.callback;

/**
 * The answer to a confirm dialog: its primary button confirms, its other button cancels.
 */
public interface ConfirmCallback {
    void onConfirm();

    void onCancel();
}
