package com.dordero.ocr.textscanner.ui.result;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import prefs.Preferences;

/**
 * The results screen of the old navigation UI, with the members its listeners use. Nothing opens
 * it.
 */
public class ResultFragment extends Fragment {
    public static int flags;
    public TextToSpeech k;
    public View i;
    public BillingClient billingClient;
    public Preferences remoteConfig;

    public void handlePurchase(Purchase purchase) {
    }
}
