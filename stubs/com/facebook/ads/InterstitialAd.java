/* Stand-in for the Facebook Audience Network SDK (ads are not served here), with only the members the app calls: it loads and shows no ad. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfigBuilder buildLoadAdConfig() {
        return new LoadConfigBuilder();
    }

    /** Nothing loads, so onAdLoaded never comes. */
    public void loadAd(LoadAdConfig config) {
    }

    /** No ad is loaded, so none is shown. */
    public boolean show() {
        return false;
    }

    public void destroy() {
    }

    public static class LoadAdConfig {
    }

    public static class LoadConfigBuilder {
        /**
         * The listener is dropped, so no callback ever reaches it, unlike the SDK.
         */
        public LoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig();
        }
    }
}
