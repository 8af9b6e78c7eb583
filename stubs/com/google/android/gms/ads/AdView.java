// Stand-in for the Google Mobile Ads SDK's AdView, which no registry here serves: an empty view
// that takes the unit id, size and request the screens give it. It shows no ad and reaches no server.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
