package app.ui2;

import com.dordero.ocr.textscanner.HomeActivity;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Owner of the home screen's interstitial callbacks (AdCallback kinds 3 and 4): the load listener,
 * home.InterstitialLoadListener.
 */
public class HomeInterstitialLoadCallback extends InterstitialAdLoadCallback {
    public HomeActivity activity;
}
