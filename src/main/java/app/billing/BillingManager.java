/*
 * Turns Play Billing callbacks into PurchaseEntity events on the default EventBus. instance,
 * billingClient and context are assigned from outside, and queryPurchases does nothing while
 * billingClient is null. Connection setup reaches queryPurchases through the static instance, and
 * the owned-purchase answer comes back in onQueryPurchasesResponse.
 */
package app.billing;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.elmemex.coloringbook.item.PurchaseEntity;
import com.elmemex.coloringbook.item.PurchaseItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The Play Billing client and its answers, posted on the bus as PurchaseEntity: 1 error,
 * 2 product details, 4 a purchase, 5 premium restored.
 */
public final class BillingManager implements PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * Read by the billing setup listener to query owned purchases once connected; that listener
     * skips the query while this is null.
     */
    public static BillingManager instance;
    public BillingClient billingClient;
    public PurchasesUpdatedListener purchasesListener = this;
    public Context context;

    /**
     * Only logs. where tells the caller apart: 1 is the owned-purchase query and 2 is connection
     * setup.
     */
    public static void reportResponse(int where, int responseCode) {
        Log.d("BillingManager", "response " + where + ": " + responseCode);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any non-OK code, including a user cancel, becomes a single error event with the debug
        // message; a null list is treated the same way.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            EventBus.getDefault().post(new PurchaseEntity(1, result.getDebugMessage()));
            return;
        }
        // One event per purchase, each carrying the same OK response code.
        for (Purchase purchase : purchases) {
            EventBus.getDefault().post(new PurchaseEntity(4, new PurchaseItem(result.getResponseCode(), purchase)));
        }
    }

    /**
     * Asks for the purchases the user owns; an owned premium is restored.
     */
    public void queryPurchases() {
        if (billingClient != null) {
            // Asks only for one-time products, so subscriptions never reach
            // onQueryPurchasesResponse.
            billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, this);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        reportResponse(1, result.getResponseCode());
        // The response code is only logged. Pending purchases and other products are skipped, and
        // the loop returns at the first purchased premium, so at most one restore event is posted.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSkus().contains("premium")) {
                EventBus.getDefault().post(new PurchaseEntity(5, purchase));
                return;
            }
        }
    }

    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> list) {
        // An OK answer with an empty list is still posted as an error, because there are no
        // details to show.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
            EventBus.getDefault().post(new PurchaseEntity(2, list));
        } else {
            EventBus.getDefault().post(new PurchaseEntity(1, result.getDebugMessage()));
        }
    }
}
