package androidx.privacysandbox.ads.adservices.java.internal;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import app.billing.BillingManager;

/**
 * The app's billing connection listener (its own code under this name): once connected, the
 * purchases the user owns are asked for so that premium is restored.
 */
public final class c_2 implements BillingClientStateListener {

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        BillingManager.reportResponse(2, result.getResponseCode());
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && BillingManager.instance != null) {
            BillingManager.instance.queryPurchases();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
