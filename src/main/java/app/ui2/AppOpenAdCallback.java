/*
 * Handles the full-screen events of the app open ad owned by AppOpenAdManager. Dismissal and
 * failure to show both clear the manager's ad and its showing flag, run the completion callback,
 * and start loading the next ad. A show only logs.
 */
package app.ui2;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.vision.TaskDispatcher;

/**
 * Once the app open ad is gone, dismissed or failed to show, it is dropped and the next one is
 * loaded.
 */
public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenAdManager manager;
    public final TaskDispatcher onShowComplete;
    public final Activity activity;

    public AppOpenAdCallback(AppOpenAdManager manager, TaskDispatcher onShowComplete, Activity activity) {
        this.manager = manager;
        this.onShowComplete = onShowComplete;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        // The ad and the flag are cleared before onShowComplete runs, so the callback sees the
        // manager as idle with no ad.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        onShowComplete.run();
        // An app open ad shows only once, so a new one is loaded for the next opening.
        manager.loadAd(activity);
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        onShowComplete.run();
        manager.loadAd(activity);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdShowedFullScreenContent.");
    }
}
