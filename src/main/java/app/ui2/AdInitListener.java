/*
 * Runs once the mobile ads SDK reports initialization done, and for kind 0 starts loading the home
 * screen's ads on the HomeActivity it was given; every other kind does nothing.
 */
package app.ui2;

import android.content.ContextWrapper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dordero.ocr.textscanner.HomeActivity;

import prefs.Preferences;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final int kind;
    public final ContextWrapper context;

    public AdInitListener(ContextWrapper context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // Only kind 0 casts the context, so that kind must be built with a HomeActivity or the
        // cast throws.
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) this.context;
                if (homeActivity.preferences.isAdsEnabled()) {
                    try {
                        // The remote value is read as a probability: with "0.25" about one call in
                        // four loads the banner. A value that does not parse throws, and the catch
                        // then skips the rewarded and interstitial loads as well.
                        if (Math.random() <= Double.parseDouble(((Preferences) homeActivity.remoteConfigHelper.settings).getString("APP_OPEN_AD_CHANCE"))) {
                            HomeActivity.loadAdaptiveBanner(homeActivity);
                        }
                        homeActivity.loadRewardedAd();
                        homeActivity.loadInterstitialAd();
                        homeActivity.loadThrottledInterstitialAd();
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
