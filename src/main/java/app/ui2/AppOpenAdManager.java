package app.ui2;

import android.content.Context;
import android.util.Log;

import com.dordero.ocr.textscanner.MyApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import util.Clock;

/**
 * Holds the app open ad: the loaded ad, when it was loaded and whether it is on screen.
 * MyApplication decides when it is shown.
 */
public final class AppOpenAdManager {
    // Google's sample app open ad unit.
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";

    public final MyApplication application;
    public AppOpenAd appOpenAd;
    public boolean isShowingAd;
    public long loadTime;

    public AppOpenAdManager(MyApplication application) {
        this.application = application;
    }

    public final void loadAd(Context context) {
        AppOpenAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = Clock.currentTimeMillis();
                Log.d("AppOpenAdManager", "onAdLoaded.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
            }
        });
    }
}
