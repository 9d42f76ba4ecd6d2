package app.ui2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.dordero.ocr.textscanner.CodeScan;
import com.dordero.ocr.textscanner.HistoryActivity;
import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.ResultActivity;

import app.config.RemoteConfigManager;
import prefs.Preferences;

/**
 * Full-screen ad callback shared by several screens. index decides how owner is cast: 0 and 1 a
 * ScanAdLoadCallback, 2 a ResultAdLoadCallback owning a HistoryActivity, 3 and 4 an AnnotationOptions, 5 a
 * HomeActivity, and anything else a ResultAdLoadCallback owning a ResultActivity.
 */
public final class AdCallback extends FullScreenContentCallback {

    public final int index;
    public final Object owner;

    public AdCallback(Object client, int action) {
        super();
        this.index = action;
        this.owner = client;
    }

    @Override
    public final void onAdClicked() {
        int action = this.index;
        Object client = this.owner;
        switch (action) {
            case 5:
                ((HomeActivity) client).eventLogger.logEvent("REWARD_AD_CLICKED", "user clicked on reward ad");
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int action = this.index;
        Object client = this.owner;
        // Nulling the used ad before reloading keeps a spent ad from being shown again, since a
        // full-screen ad object is shown only once.
        switch (action) {
            case 3:
                AnnotationOptions annotationOptions = (AnnotationOptions) client;

                HomeActivity homeActivity = annotationOptions.activity;
                homeActivity.loadInterstitialAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 4:
                AnnotationOptions options = (AnnotationOptions) client;
                options.activity.interstitialAd = null;
                options.activity.loadThrottledInterstitialAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 5:
                HomeActivity activity = (HomeActivity) client;
                activity.rewardedAd = null;
                HomeActivity.isExternalActivityOpen = false;
                activity.loadRewardedAd();
                return;

            case 0:
                CodeScan scan = ((ScanAdLoadCallback) client).scan;
                scan.backAd = null;
                scan.loadBackAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            // The scan ad (code 1) never touches isExternalActivityOpen, whether it is shown,
            // dismissed or fails.
            case 1:
                CodeScan scan2 = ((ScanAdLoadCallback) client).scan;
                scan2.scanAd = null;
                scan2.loadScanAd();
                return;

            case 2:
                HistoryActivity historyActivity = (HistoryActivity) ((ResultAdLoadCallback) client).owner;
                historyActivity.exitAd = null;
                historyActivity.loadExitAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            default:
                ResultActivity resultActivity = (ResultActivity) ((ResultAdLoadCallback) client).owner;
                resultActivity.interstitialAd = null;
                resultActivity.loadInterstitialAd();
                HomeActivity.isExternalActivityOpen = false;

                // Offer ad removal with the remotely configured probability.
                try {
                    // Math.random() lies in [0, 1). A chance of "0.25" shows the dialog on about a
                    // quarter of dismissals, "1" on every one, and any negative value never. A
                    // value that fails to parse is swallowed, and no dialog appears.
                    double random = Math.random();
                    RemoteConfigManager config = ((ResultActivity) ((ResultAdLoadCallback) client).owner).remoteConfigManager;
                    double threshold = Double.parseDouble(((Preferences) config.remoteConfig).getString("REMOVE_AD_DIALOG_CHANCE"));

                    if (random <= threshold) {
                        ((ResultActivity) ((ResultAdLoadCallback) client).owner).showRemoveAdDialog();
                    }
                } catch (Exception ignored) {}
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        int action = this.index;
        Object client = this.owner;
        // A failure to show only drops the ad and clears the flag. Nothing is reloaded here.
        switch (action) {
            case 3:
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 4:
                AnnotationOptions options = (AnnotationOptions) client;
                options.activity.interstitialAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 5:
                HomeActivity activity = (HomeActivity) client;
                activity.rewardedAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 0:
                CodeScan scan = ((ScanAdLoadCallback) client).scan;
                scan.backAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 1:
                ((ScanAdLoadCallback) client).scan.scanAd = null;
                return;

            case 2:
                HistoryActivity historyActivity = (HistoryActivity) ((ResultAdLoadCallback) client).owner;
                historyActivity.exitAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            default:
                ResultActivity resultActivity = (ResultActivity) ((ResultAdLoadCallback) client).owner;
                resultActivity.interstitialAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        int action = this.index;
        Object client = this.owner;
        switch (action) {
            case 5:
                ((HomeActivity) client).eventLogger.logEvent("REWARD_AD_IMPRESSION", "improession for reward ad");
                break;
            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int action = this.index;
        // Every code except 1 marks an external activity as open while the ad is on screen.
        // Dismissal or failure clears the flag again.
        switch (action) {
            case 3:
                HomeActivity.isExternalActivityOpen = true;
                return;

            case 4:
                HomeActivity.isExternalActivityOpen = true;
                return;

            case 5:
                HomeActivity.isExternalActivityOpen = true;
                return;

            case 0:
                HomeActivity.isExternalActivityOpen = true;
                return;

            case 1:
                return;

            case 2:
                HomeActivity.isExternalActivityOpen = true;
                return;

            default:
                HomeActivity.isExternalActivityOpen = true;
                return;
        }
    }
}
