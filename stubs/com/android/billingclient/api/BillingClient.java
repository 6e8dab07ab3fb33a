/* Stand-in for Google Play Billing (not served here), with only the members the app calls. It sells nothing: every query answers that nothing is bought. */
package com.android.billingclient.api;

import java.util.ArrayList;

public class BillingClient {
    public interface BillingResponseCode {
        int OK = 0;
    }

    public interface ProductType {
        String SUBS = "subs";
        String INAPP = "inapp";
    }

    /** No product is on sale here: the list of details is empty. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        // Ignores params and answers before returning; Play answers later with the products asked
        // for.
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<ProductDetails>());
    }

    /** Unpaid: no purchase of the type asked for. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<Purchase>());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        // Consumes nothing, yet always reports OK.
        listener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.getPurchaseToken());
    }
}
