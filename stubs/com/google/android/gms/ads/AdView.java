// Stand-in for the Google Mobile Ads SDK, which no registry here serves: an empty banner view.
// No ad server is reached; the screens add it to their banner and nothing is drawn in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
