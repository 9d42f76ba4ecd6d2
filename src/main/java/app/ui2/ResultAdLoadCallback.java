/*
 * Receives the result of an interstitial ad load and keeps the ad on the activity that requested
 * it. On success the ad goes through storeAd, which also attaches an AdCallback. On failure the
 * field is cleared and HomeActivity.isExternalActivityOpen is reset to false.
 */
package app.ui2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import app.tasks.ActivityHost;
import com.dordero.ocr.textscanner.HistoryActivity;
import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.ResultActivity;

// Mode 0 serves HistoryActivity, any other mode ResultActivity.
public final class ResultAdLoadCallback extends InterstitialAdLoadCallback {
    public final int mode;
    public final ActivityHost owner;

    public ResultAdLoadCallback(ActivityHost owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * owner must be a HistoryActivity for mode 0 and a ResultActivity otherwise, or the cast
     * throws ClassCastException. The AdCallback gets tag 2 for exitAd and 6 for interstitialAd.
     */
    public final void storeAd(InterstitialAd interstitialAd) {
        switch (mode) {
            case 0:
                ((HistoryActivity) owner).exitAd = interstitialAd;
                ((HistoryActivity) owner).exitAd.setFullScreenContentCallback(new AdCallback(this, 2));
                return;
            default:
                ((ResultActivity) owner).interstitialAd = interstitialAd;
                ((ResultActivity) owner).interstitialAd.setFullScreenContentCallback(new AdCallback(this, 6));
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Nulling the field lets callers tell that no ad is ready. The static flag is reset in
        // both modes.
        switch (mode) {
            case 0:
                ((HistoryActivity) owner).exitAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;
            default:
                ((ResultActivity) owner).interstitialAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // Both branches are the same; the choice of field is made inside storeAd.
        switch (mode) {
            case 0:
                storeAd(interstitialAd);
                return;
            default:
                storeAd(interstitialAd);
                return;
        }
    }
}
