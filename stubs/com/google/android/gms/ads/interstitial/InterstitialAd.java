/* Stand-in for the Google Mobile Ads interstitial (ads are not rebuilt here): the app only declares it. */
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
