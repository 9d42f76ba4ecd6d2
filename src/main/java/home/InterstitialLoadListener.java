/*
 * Stores a freshly loaded interstitial on HomeActivity and attaches its full-screen callback
 * straight away, so the callback is in place before any show. A failed load clears the field,
 * leaving HomeActivity with no ad.
 */
package home;

import com.dordero.ocr.textscanner.HomeActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui2.AdCallback;
import app.ui2.HomeInterstitialLoadCallback;

/**
 * Keeps the home screen's loaded interstitial. Mode 0 is the transition ad (AdCallback 3), mode 1
 * the throttled one (AdCallback 4).
 */
public final class InterstitialLoadListener extends HomeInterstitialLoadCallback {
    public final int mode;

    public InterstitialLoadListener(HomeActivity homeActivity, int mode) {
        this.activity = homeActivity;
        this.mode = mode;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
        // Mode 0 gives AdCallback kind 3; mode 1, or any other mode, gives kind 4.
        interstitialAd.setFullScreenContentCallback(new AdCallback(this, mode == 0 ? 3 : 4));
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
    }
}
