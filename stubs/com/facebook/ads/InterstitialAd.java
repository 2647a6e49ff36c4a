// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a full-screen ad.
// No network: loadAd() tells the listener at once that the ad loaded; show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        adListener.onAdLoaded(this);
    }

    public void show() {
    }
}
