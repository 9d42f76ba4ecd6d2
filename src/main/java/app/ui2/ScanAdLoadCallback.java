/*
 * Receives interstitial load results for a CodeScan screen. Each loaded ad is stored in the field
 * for its mode and gets an AdCallback tagged 0 for backAd or 1 for scanAd.
 */
package app.ui2;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dordero.ocr.textscanner.CodeScan;
import com.dordero.ocr.textscanner.HomeActivity;

// Keeps CodeScan's interstitial ads once loaded: mode 0 fills scan.backAd, any other mode scan.scanAd.
public final class ScanAdLoadCallback extends InterstitialAdLoadCallback {
    public final int mode;
    public final CodeScan scan;

    public ScanAdLoadCallback(CodeScan scan, int mode) {
        this.mode = mode;
        this.scan = scan;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Only a failed backAd load resets HomeActivity.isExternalActivityOpen. A failed scanAd
        // load just clears the field and leaves the flag unchanged.
        switch (mode) {
            case 0:
                scan.backAd = null;
                HomeActivity.isExternalActivityOpen = false;
                break;
            default:
                scan.scanAd = null;
                break;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        switch (mode) {
            case 0:
                scan.backAd = interstitialAd;
                scan.backAd.setFullScreenContentCallback(new AdCallback(this, 0));
                break;
            default:
                scan.scanAd = interstitialAd;
                scan.scanAd.setFullScreenContentCallback(new AdCallback(this, 1));
                break;
        }
    }
}
