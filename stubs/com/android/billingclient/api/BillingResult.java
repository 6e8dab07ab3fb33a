/* Stand-in for Google Play Billing (not served here), with only the members the app calls. It sells nothing: every query answers that nothing is bought. */
package com.android.billingclient.api;

public class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Always empty here; Play may give a reason.
     */
    public String getDebugMessage() {
        return "";
    }
}
