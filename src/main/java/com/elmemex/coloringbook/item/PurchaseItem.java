package com.elmemex.coloringbook.item;

import com.android.billingclient.api.Purchase;

/**
 * One purchase and the billing response it came with (0 OK).
 */
public class PurchaseItem {
    private final int state;
    private final Purchase purchase;

    public PurchaseItem(int state, Purchase purchase) {
        this.state = state;
        this.purchase = purchase;
    }

    public int getState() {
        return state;
    }

    public Purchase getPurchase() {
        return purchase;
    }
}
