// Stand-in for the Flurry SDK's revenue tracking billing manager (unrelated to the app's own
// billing): hands the product details on to the callback.
package com.flurry.android.common.revenue;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class BillingManager {

    public static void c(ProductsDetailsCallback callback, BillingResult result, List<ProductDetails> productDetails) {
        callback.onProductsDetails(result, productDetails);
    }
}
