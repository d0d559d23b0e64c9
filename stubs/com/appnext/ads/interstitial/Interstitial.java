/*
 * Stand-in for the interstitial of Appnext's ad SDK, which no registry here serves. It shows no
 * ad: it only logs that one was asked for.
 */
package com.appnext.ads.interstitial;

import android.content.Context;
import android.util.Log;

public class Interstitial {

    private final String placementId;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Empty body here, whereas the library's loadAd fetches an ad.
     */
    public void loadAd() {
    }

    public void showAd() {
        Log.i("Interstitial", "no ad in this build for placement " + placementId);
    }
}
