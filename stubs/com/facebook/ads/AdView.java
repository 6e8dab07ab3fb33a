/* Stand-in for the Facebook Audience Network SDK (ads are not served here), with only the members the app calls: it loads and shows no ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing; the SDK fetches and shows a banner.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
