/* Stand-in for Google Play Billing (not served here), with only the members the app calls. It sells nothing: every query answers that nothing is bought. */
package com.android.billingclient.api;

import java.util.List;

public class ProductDetails {
    private String productId;
    private String description;
    private OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private List<SubscriptionOfferDetails> subscriptionOfferDetails;

    /**
     * No field is ever set here, so every getter returns null; Play fills them from the product.
     */
    public String getProductId() {
        return productId;
    }

    public String getDescription() {
        return description;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public static class OneTimePurchaseOfferDetails {
        private String formattedPrice;

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static class SubscriptionOfferDetails {
    }
}
