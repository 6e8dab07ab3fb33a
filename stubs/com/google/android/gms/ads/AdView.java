/* Stand-in for the Google Mobile Ads banner view (ads are not rebuilt here): the app only declares it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}
