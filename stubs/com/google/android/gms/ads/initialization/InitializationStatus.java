/* Stand-in for the Google Mobile Ads SDK's initialization result (ads are not rebuilt here). */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
