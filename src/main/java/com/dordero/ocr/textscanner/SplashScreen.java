package com.dordero.ocr.textscanner;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchRunnable;
import app.main.AppController;
import app.tasks.ActivityHost;

/**
 * The launcher: shows the splash for a second, then DispatchRunnable 28 opens onboarding on a
 * first run or the home screen afterwards.
 */
public class SplashScreen extends ActivityHost {
    public AppController preferences;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences = new AppController(this, 13);
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, 28), 1000);
    }
}
