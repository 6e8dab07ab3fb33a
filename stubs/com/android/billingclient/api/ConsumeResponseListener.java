/* Stand-in for Google Play Billing (not served here), with only the members the app calls. It sells nothing: every query answers that nothing is bought. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
