/*
 * Routes Google Mobile Ads full-screen events to the screen that showed the ad, choosing the
 * behaviour from index. When an ad shows, the static HomeActivity.isExternalActivityOpen flag is
 * set. Dismissal or a failure to show clears it again, except for index 1, which never touches the
 * flag. On dismissal each branch starts a new ad load on its owning screen, and most also null
 * that screen's ad field first; a failure to show starts no reload. Clicks and impressions are
 * logged only for index 5 and otherwise passed to the base class.
 */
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
 * ScanAdLoadCallback, 2 a ResultAdLoadCallback owning a HistoryActivity, 3 and 4 a HomeInterstitialLoadCallback, 5 a
 * HomeActivity, and anything else a ResultAdLoadCallback owning a ResultActivity.
 */
public final class AdCallback extends FullScreenContentCallback {

    /**
     * Selects the branch in every callback. A value outside 0 to 5 falls to the ResultActivity
     * branch, so a mismatched owner fails with ClassCastException at the first callback, not at
     * construction.
     */
    public final int index;
    /**
     * Held as Object and cast on each call; the constructor does no type check.
     */
    public final Object owner;

    public AdCallback(Object owner, int index) {
        super();
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {
        // Only the home screen's rewarded ad (index 5) is logged; every other index defers to the
        // base implementation.
        switch (index) {
            case 5:
                ((HomeActivity) owner).eventLogger.logEvent("REWARD_AD_CLICKED", "user clicked on reward ad");
                break;
            default:
                super.onAdClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Each branch leaves the owning screen ready to load its next ad before the user is back
        // on it.
        switch (index) {
            case 3:
                HomeInterstitialLoadCallback loadCallback = (HomeInterstitialLoadCallback) owner;
                // Index 3 keeps its interstitialAd reference and only requests a new load, unlike
                // index 4, which nulls the field first.
                loadCallback.activity.loadInterstitialAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 4:
                HomeInterstitialLoadCallback options = (HomeInterstitialLoadCallback) owner;
                // Cleared before the throttled reload is requested, so the home screen holds no ad
                // until that load completes.
                options.activity.interstitialAd = null;
                options.activity.loadThrottledInterstitialAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 5:
                HomeActivity activity = (HomeActivity) owner;
                activity.rewardedAd = null;
                HomeActivity.isExternalActivityOpen = false;
                activity.loadRewardedAd();
                return;

            case 0:
                CodeScan scan = ((ScanAdLoadCallback) owner).scan;
                scan.backAd = null;
                scan.loadBackAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 1:
                CodeScan scan2 = ((ScanAdLoadCallback) owner).scan;
                scan2.scanAd = null;
                // This path leaves isExternalActivityOpen unchanged, as does
                // onAdShowedFullScreenContent for index 1.
                scan2.loadScanAd();
                return;

            case 2:
                // The owner is a ResultAdLoadCallback whose own owner field holds the
                // HistoryActivity.
                HistoryActivity historyActivity = (HistoryActivity) ((ResultAdLoadCallback) owner).owner;
                historyActivity.exitAd = null;
                historyActivity.loadExitAd();
                HomeActivity.isExternalActivityOpen = false;
                return;

            default:
                ResultActivity resultActivity = (ResultActivity) ((ResultAdLoadCallback) owner).owner;
                resultActivity.interstitialAd = null;
                resultActivity.loadInterstitialAd();
                HomeActivity.isExternalActivityOpen = false;

                // Offer ad removal with the remotely configured probability.
                try {
                    // Math.random returns a value in [0, 1). A configured chance of 0.3 shows the
                    // dialog when the draw is at most 0.3, about three times in ten; 1 or more
                    // always shows it.
                    double random = Math.random();
                    RemoteConfigManager config = resultActivity.remoteConfigManager;
                    // A missing or non-numeric REMOVE_AD_DIALOG_CHANCE makes parsing throw, and
                    // the catch swallows it. The dialog is then skipped, but the reload above has
                    // already run.
                    double threshold = Double.parseDouble(((Preferences) config.remoteConfig).getString("REMOVE_AD_DIALOG_CHANCE"));

                    if (random <= threshold) {
                        resultActivity.showRemoveAdDialog();
                    }
                } catch (Exception ignored) {}
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Failures release the ad slot and the flag but start no reload.
        switch (index) {
            case 3:
                // Index 3 only clears the flag and keeps its interstitialAd reference.
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 4:
                HomeInterstitialLoadCallback options = (HomeInterstitialLoadCallback) owner;
                options.activity.interstitialAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 5:
                HomeActivity activity = (HomeActivity) owner;
                activity.rewardedAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 0:
                CodeScan scan = ((ScanAdLoadCallback) owner).scan;
                scan.backAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            case 1:
                ((ScanAdLoadCallback) owner).scan.scanAd = null;
                return;

            case 2:
                HistoryActivity historyActivity = (HistoryActivity) ((ResultAdLoadCallback) owner).owner;
                historyActivity.exitAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;

            default:
                ResultActivity resultActivity = (ResultActivity) ((ResultAdLoadCallback) owner).owner;
                resultActivity.interstitialAd = null;
                HomeActivity.isExternalActivityOpen = false;
                return;
        }
    }

    @Override
    public final void onAdImpression() {
        // Only index 5 logs an impression; others defer to the base class.
        switch (index) {
            case 5:
                ((HomeActivity) owner).eventLogger.logEvent("REWARD_AD_IMPRESSION", "improession for reward ad");
                break;
            default:
                super.onAdImpression();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Every index except 1 marks an external activity as open while the ad covers the screen;
        // the dismiss and failure callbacks reset it.
        switch (index) {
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
