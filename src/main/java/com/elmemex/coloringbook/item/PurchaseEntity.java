package com.elmemex.coloringbook.item;

/**
 * A billing answer posted on the bus: 1 error, 2 product details (params: the list), 4 purchase
 * (params: a PurchaseItem), 5 restored.
 */
public class PurchaseEntity {
    private final int code;
    private final Object params;

    public PurchaseEntity(int code, Object params) {
        this.code = code;
        this.params = params;
    }

    public int getCode() {
        return code;
    }

    public Object getParams() {
        return params;
    }
}
