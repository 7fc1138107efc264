/*
 * Full-screen, non-cancelable dialog that shows a price and starts the billing flow. onCreate
 * registers on the default EventBus and then either binds SKU details from n_2.b().c() or, when
 * the n_2.b().c list is null or empty, asks BillingManager's client about six in-app SKUs. Results
 * arrive in onPurchaseResponse on the main thread: code 1 shows a toast, code 2 stores the list
 * and binds the price, code 4 handles a finished purchase and code 5 a restore. dismiss
 * unregisters from the bus.
 */
package app.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.billing.BillingManager;
import app.dispatch.IndexedAction;
import util.AnalyticsUtil;
import app.coloring.util.CardAnimUtils;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.elmemex.coloringbook.R;
import com.elmemex.coloringbook.item.PurchaseEntity;
import com.elmemex.coloringbook.item.PurchaseItem;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.e0_2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog offering the in-app purchase; purchase results arrive over the event bus.
 */
public final class PurchaseDialog extends BaseDialog {

    public final Activity activity;

    public TextView priceView;
    public ImageView closeButton;
    public LinearLayout buyButton;

    /**
     * Must be non-null before bindPrice or a buy click, since both read it.
     */
    public SkuDetails skuDetails;

    public PurchaseDialog(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(2131558474);
        setCancelable(false);
    }

    /**
     * Writes the price of skuDetails into priceView and arms the buy button. It needs priceView,
     * buyButton and closeButton already found, which holds on both paths that call it, after
     * onCreate's lookups.
     */
    public void bindPrice() {
        this.priceView.setText(this.skuDetails.getPrice());
        this.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // BillingManager is created lazily on first use; onCreate makes the same check.
                if (BillingManager.instance == null) {
                    BillingManager.instance = new BillingManager();
                }
                BillingManager instance = BillingManager.instance;
                try {
                    com.android.billingclient.api.BillingResult billingResult =
                            instance.billingClient.launchBillingFlow(
                                    PurchaseDialog.this.activity,
                                    BillingFlowParams.newBuilder().setSkuDetails(PurchaseDialog.this.skuDetails).build()
                            );
                    // The launch response code is reported with 0 as first argument. An exception
                    // while launching is printed and the click otherwise ignored.
                    BillingManager.reportResponse(0, billingResult.getResponseCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        CardAnimUtils.highlight(2500, this.closeButton);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregistering after the dismiss pairs with the register in onCreate, so a closed dialog
        // receives no further purchase events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is MATCH_PARENT for both width and height.
        getWindow().setLayout(-1, -1);
        EventBus.getDefault().register(this);
        closeButton = findViewById(R.id.close);
        priceView = findViewById(R.id.price);
        buyButton = findViewById(R.id.buy_btn);
        closeButton.setOnClickListener(new DismissClickListener(this));

        // Both a null and an empty list take the query path; any other list lets c() supply
        // skuDetails directly.
        if ((List) com.bumptech.glide.manager.n_2.b().c == null
                || ((List) com.bumptech.glide.manager.n_2.b().c).size() == 0) {
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager();
            }
            BillingManager instance = BillingManager.instance;
            List<String> skuList = new ArrayList<>();
            skuList.add("premium");
            skuList.add("hints_pack1");
            skuList.add("hints_pack2");
            skuList.add("hints_pack3");
            skuList.add("hints_pack4");
            skuList.add("hints_pack5");
            // Without a billing client no query is sent, and the price stays unbound unless a code
            // 2 event arrives.
            if (instance.billingClient != null) {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType("inapp");
                // The query result goes to an IndexedAction with 19 built on the manager, not to
                // this dialog.
                instance.billingClient.querySkuDetailsAsync(params.build(), new IndexedAction(instance, 19));
            }
        } else {
            this.skuDetails = com.bumptech.glide.manager.n_2.b().c();
            this.bindPrice();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseResponse(PurchaseEntity event) {
        if (event == null) {
            return;
        }
        event.getCode();
        final Activity activity = this.activity;
        // Codes not listed here reach default and are ignored.
        switch (event.getCode()) {
            case 1:
                Toast.makeText(activity, 2131886270, Toast.LENGTH_LONG).show();
                break;
            case 2:
                this.buyButton.setClickable(true);
                // Stores the event's list into n_2.b().c, so a later onCreate finds it non-empty
                // and skips the query; skuDetails is then read back through c().
                com.bumptech.glide.manager.n_2.b().c = (List) event.getParams();
                this.skuDetails = com.bumptech.glide.manager.n_2.b().c();
                this.bindPrice();
                break;
            case 4:
                PurchaseItem item = (PurchaseItem) event.getParams();
                final Purchase purchase = item.getPurchase();
                // Only the first SKU is used, and a purchase with no SKUs throws here.
                String productId = (String) purchase.getSkus().get(0);
                // Acts only when the item state is 0 and the purchase state is 1 (PURCHASED);
                // other combinations leave the dialog open.
                if (item.getState() == 0 && purchase.getPurchaseState() == 1) {
                    Toast.makeText(activity, 2131886186, Toast.LENGTH_LONG).show();
                    // Only the premium product leads to the e0_2.K0 call; the other products only
                    // get the toast and the dismiss.
                    if (productId.equals("premium")) {
                        e0_2.K0(this.getContext());
                    }
                    this.dismiss();
                }
                break;

            case 5:
                // When e0_2.w0 is false for this context, K0 is called, pay_restore is logged and
                // the dialog closes; when it is true, nothing happens.
                if (!e0_2.w0(this.getContext())) {
                    e0_2.K0(this.getContext());
                    this.getContext();
                    AnalyticsUtil.logEvent("pay_restore");
                    this.dismiss();
                    return;
                }
                return;
            default:
                break;
        }
    }
}
