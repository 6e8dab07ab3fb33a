/* Stand-in for the Facebook Audience Network SDK (ads are not served here), with only the members the app calls: it loads and shows no ad. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_90
}
