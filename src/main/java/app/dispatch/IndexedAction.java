/*
 * Routes two kinds of callback through one class: onClick cancels a dialog chosen by index, and
 * the product details answer is forwarded to the BillingManager held in target. The index is fixed
 * at construction. target must be of the type its branch casts to, or the cast throws
 * ClassCastException when the callback fires, not when the object is built.
 */
package app.dispatch;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import app.billing.BillingManager;
import app.ui.dialogs.ButtonDialog;
import app.ui.dialogs.MessageDialog;
import app.ui.dialogs.RatingDialog;
import callbacks.ClickCallback;

/**
 * The app's own dispatcher: index 20, 21 and 22 are the cancel buttons of MessageDialog,
 * RatingDialog and ButtonDialog; 19 hands the product details answer to BillingManager.
 */
public final class IndexedAction implements ClickCallback, SkuDetailsResponseListener {
    public final Object target;
    public final int index;

    public IndexedAction(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick() {
        // Any index other than 20 or 21 takes the ButtonDialog branch. Each branch calls the
        // dialog's listener first, if one is set, and dismisses the dialog whether or not a
        // listener exists.
        switch (index) {
            case 20: {
                MessageDialog dialog = (MessageDialog) target;
                if (dialog.listener != null) dialog.listener.onCancel();
                dialog.dismiss();
                break;
            }
            case 21: {
                RatingDialog dialog = (RatingDialog) target;
                if (dialog.listener != null) dialog.listener.onCancel();
                dialog.dismiss();
                break;
            }
            default: {
                ButtonDialog dialog = (ButtonDialog) target;
                if (dialog.listener != null) dialog.listener.onCancel();
                dialog.dismiss();
                break;
            }
        }
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        ((BillingManager) target).onSkuDetailsResponse(result, list);
    }
}
