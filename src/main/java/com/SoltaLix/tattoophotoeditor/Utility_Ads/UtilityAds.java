package com.SoltaLix.tattoophotoeditor.Utility_Ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;

/**
 * Ad placements and the full-screen ads shown between screens.
 */
public class UtilityAds {
    // Placeholder placement ids; the real ones come from the ad networks' consoles.
    public static String fb_banner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String fb_nativeAds = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String fb_interstitial = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String ggl_interstitial = "YOUR_GOOGLE_INTERSTITIAL_AD_UNIT_ID";

    public static boolean isOnline(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    // Loads a Facebook interstitial and shows it once it has loaded.
    public static void FbFullAd(Context context) {
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, fb_interstitial);
        interstitialAd.setAdListener(new com.facebook.ads.AdListener() {
            public void onError(Ad ad, AdError adError) {
            }

            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    // Loads a Google interstitial and shows it once it has loaded.
    public static void fullScreenAdGgl(Context context) {
        final com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(ggl_interstitial);
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
