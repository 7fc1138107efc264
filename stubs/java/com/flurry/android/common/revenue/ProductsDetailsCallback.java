// Stand-in for the Flurry SDK's revenue tracking: told the product details of a billing query.
package com.flurry.android.common.revenue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public interface ProductsDetailsCallback {
    void onProductsDetails(BillingResult result, List<ProductDetails> productDetails);
}
