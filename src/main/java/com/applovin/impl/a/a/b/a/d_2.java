package com.applovin.impl.a.a.b.a;

import android.view.View;

import app.billing.BillingManager;

/**
 * The settings page's restore row (the app's own click handler under this name): asks billing for
 * the owned purchases, which posts PurchaseEntity 5 when premium was bought.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int index;

    public d_2(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (BillingManager.instance != null) {
            BillingManager.instance.queryPurchases();
        }
    }
}
