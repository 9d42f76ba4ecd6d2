/*
 * Runs app-wide setup and decides, each time the app as a whole comes to the foreground, whether
 * to show an app-open ad over the screen the user is on. onCreate builds the shared billing,
 * analytics and remote-config objects and starts the Mobile Ads SDK. It then registers this object
 * twice: for per-activity callbacks, used only to remember the last started activity, and as a
 * process lifecycle observer, whose onStart makes the ad decision. The two paths share
 * currentActivity and the AppOpenAdManager's isShowingAd flag. Most callbacks are empty and exist
 * only to satisfy the interfaces.
 */
package com.dordero.ocr.textscanner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.main.AppController;

import com.google.android.gms.ads.MobileAds;

import util.Clock;

import app.vision.TaskDispatcher;

import app.ui2.AppOpenAdCallback;
import app.ui2.AppOpenAdManager;
import app.ui2.AdInitListener;

import app.config.RemoteConfigManager;

import analytics.AnalyticsLogger;

import prefs.Preferences;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * Last activity started while no app-open ad was showing. onStart shows the ad over it and
     * checks its type to decide whether to skip.
     */
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    public AppController purchaseManager;
    public AnalyticsLogger analyticsLogger;
    public RemoteConfigManager remoteConfigManager;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Registered first so that onActivityStarted records currentActivity from the very first
        // activity.
        this.registerActivityLifecycleCallbacks(this);

        purchaseManager = new AppController(getApplicationContext(), 13);
        analyticsLogger = new AnalyticsLogger(getApplicationContext(), 22);

        remoteConfigManager = new RemoteConfigManager(getApplicationContext());

        MobileAds.initialize(this, new AdInitListener(this, 1));
        // Process-level observer: onStart below fires when the whole app enters the foreground,
        // not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // onActivityStarted and onStart read this manager without a null check, so it must be
        // built here, before any activity starts.
        appOpenAdManager = new AppOpenAdManager(this);
    }

    //REQUIRED AND DEFAULT METHODS

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {

    }

    // RUNS FOR EVERY ACTIVITY STARTED
    @Override
    public final void onActivityStarted(Activity activity) {
        // While an ad is up, newly started activities are not recorded, so currentActivity stays
        // on the app screen the user was using.
        if (!appOpenAdManager.isShowingAd) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {

    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public final void onPause(LifecycleOwner owner) {

    }

    @Override
    public final void onResume(LifecycleOwner owner) {

    }

    // RUNS WHEN THE APP COMES TO THE FOREGROUND
    @Override
    public final void onStart(LifecycleOwner owner) {
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        Activity currentActivity = this.currentActivity;

        TaskDispatcher task = new TaskDispatcher(appOpenAdManager, 27);

        // Another foreground event during a showing ad must not stack a second ad.
        if (appOpenAdManager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showed.");

            return;
        }

        // A loaded ad is used only while it is less than four hours old (4*60*60*1000 = 14,400,000
        // ms). For example, an ad loaded 3 hours ago goes on to the checks below, while one loaded
        // 5 hours ago falls to the else branch and a new load starts.
        if (appOpenAdManager.appOpenAd != null && (Clock.currentTimeMillis() - appOpenAdManager.loadTime < 4 * 60 * 60 * 1000L)) {
            Log.d("AppOpenAdManager", "Will show ad.");

            appOpenAdManager.appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(appOpenAdManager, task, currentActivity));

            // The splash, onboarding and premium screens never get the ad, nor does any screen
            // while HomeActivity flags an external activity as open. The callback set above stays
            // attached in these cases.
            if (currentActivity instanceof SplashScreen || currentActivity instanceof Onboarding || currentActivity instanceof PremiumActivity || HomeActivity.isExternalActivityOpen) {
                appOpenAdManager.isShowingAd = false;
                Log.d("AppOpenAdManager", "Will NOT show ad.");

                return;
            }

            MyApplication myApplication = appOpenAdManager.application;

            // Users for whom ads are disabled skip the ad without using up the loaded one.
            if (!myApplication.purchaseManager.isAdsEnabled()) {
                appOpenAdManager.isShowingAd = false;
                Log.d("AppOpenAdManager", "Will NOT show ad.");

                return;
            }

            try {
                // APP_OPEN_AD_CHANCE from remote config is a probability held as a string. With
                // "0.3", about 30% of foregrounds show the ad. With "1" every foreground does,
                // because Math.random() is always below 1.
                if (Math.random() <= Double.parseDouble(((Preferences) myApplication.remoteConfigManager.preferences).getString("APP_OPEN_AD_CHANCE"))) {
                    myApplication.analyticsLogger.logEvent("APP_OPEN_AD_SHOWN", "app open ad show attempt");

                    appOpenAdManager.isShowingAd = true;
                    appOpenAdManager.appOpenAd.show(currentActivity);

                    if (currentActivity instanceof HomeActivity) {
                        myApplication.analyticsLogger.logEvent("HOME_SCREEN_APP_OPEN_AD", "app open ad shown");
                    }

                    if (currentActivity instanceof ResultActivity) {
                        myApplication.analyticsLogger.logEvent("RESULT_SCREEN_APP_OPEN_AD", "app open ad shown");
                    }

                    if (currentActivity instanceof HistoryActivity) {
                        myApplication.analyticsLogger.logEvent("HISTORY_SCREEN_APP_OPEN_AD", "app open ad shown");
                    }

                    if (currentActivity instanceof CodeScan) {
                        myApplication.analyticsLogger.logEvent("CODE_SCREEN_APP_OPEN_AD", "app open ad shown");
                    }
                } else {
                    myApplication.analyticsLogger.logEvent("APP_OPEN_AD_BLOCKED", "app open ad blocked from showing");

                    appOpenAdManager.isShowingAd = false;
                    Log.d("AppOpenAdManager", "Will NOT show ad.");
                }
            } catch (Exception e) {
                // If reading or parsing the chance throws, the ad is shown anyway.
                appOpenAdManager.isShowingAd = true;
                appOpenAdManager.appOpenAd.show(currentActivity);
            }
        } else {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            // This foreground passes without an ad; the load started here lets a later onStart
            // show one.
            appOpenAdManager.loadAd(currentActivity);
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {

    }

}
