/* Stand-in for Google Play Billing (not served here), with only the members the app calls. It sells nothing: every query answers that nothing is bought. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
