// Stand-in for Google Mobile Ads (an ad service, not rebuilt): told what an ad did.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
