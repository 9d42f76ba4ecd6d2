/*
 * Stores the rewarded interstitial that CroppingActivity loads into its rewardedAd field, or null
 * when the load fails.
 */
package helpers;

import com.dordero.ocr.textscanner.CroppingActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

/** Keeps CroppingActivity's loaded rewarded interstitial; a failed load leaves none. */
public class CroppingRewardedCallback extends RewardedInterstitialAdLoadCallback {
    public final CroppingActivity activity;

    public CroppingRewardedCallback(CroppingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
        activity.rewardedAd = rewardedInterstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Clearing the field means a failed load never leaves an earlier ad in place.
        activity.rewardedAd = null;
    }
}
