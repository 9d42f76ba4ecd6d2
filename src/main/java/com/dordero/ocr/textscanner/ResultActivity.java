/*
 * Shows recognized text in an editable field, with copy, share, save, speech and translate
 * actions, plus a banner and an interstitial when ads are enabled. The text arrives in the
 * "results" extra. A new result is stored in history under a millisecond-timestamp id. One opened
 * from history (the "history" flag) reuses its stored "historyTime" id and is not stored again.
 * onPause writes any edits back under a fresh id. Leaving through Back or the toolbar's up button
 * asks for the interstitial first. purchaseManager answers whether ads are enabled, while
 * billingController only has its connection ended in onStop.
 */
package com.dordero.ocr.textscanner;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.main.AppController;

import com.airbnb.lottie.LottieAnimationView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;

import haptics.VibrationEffects;

import app.tasks.SaveClickListener;
import app.tasks.ActivityHost;

import java.util.UUID;

import app.ui2.DismissListener;
import app.ui2.PremiumSheet;
import app.ui2.SaveAnimationListener;
import app.ui2.ResultButtonListener;
import app.ui2.TtsInitListener;
import app.ui2.TtsSpeakListener;
import app.ui2.ResultAdLoadCallback;

import history.HistoryRepository;

import history.HistoryEntry;

import app.result.actions.ResultActionListener;

import keyboard.FocusKeyboardTask;

import app.config.RemoteConfigManager;

import analytics.AnalyticsLogger;

import prefs.Preferences;

public class ResultActivity extends ActivityHost {

    public AppController purchaseManager;
    public TextToSpeech textToSpeech;
    public RemoteConfigManager remoteConfigManager;

    public AnalyticsLogger analyticsLogger;

    public Dialog saveDialog,
            removeAdDialog;
    public ImageView copyButton,
            saveButton,
            shareButton;

    public Bundle extras;

    public FrameLayout adFrame;
    public AdView bannerAdView;
    public InterstitialAd interstitialAd;

    /**
     * Text as first shown, either from the intent or the fallback message when no extras arrive.
     */
    public String resultString;
    public EditText resultText;

    /**
     * Mirrors the stored entry; onPause compares its content with the field to find edits. It
     * stays null when there were no extras, and then the comparison throws inside onPause's catch,
     * so nothing is written.
     */
    public HistoryEntry historyItem;
    public HistoryRepository historyRepository;

    /**
     * Cleared every time the save dialog opens.
     */
    public  String saveFileName;

    public  AppController billingController;
    public PremiumSheet premiumSheet;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        purchaseManager = new AppController(this, 13);
        historyRepository = new HistoryRepository(this);
        billingController = new AppController(this, this);

        // A failure setting up the action bar is ignored, so the screen still opens without the up
        // button.
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        } catch (Exception ignored) {}

        remoteConfigManager = new RemoteConfigManager(this);

        analyticsLogger = new AnalyticsLogger(this, 22);

        saveDialog = new Dialog(this);
        removeAdDialog = new Dialog(this);

        // Engine created at once; the speak menu item later replaces it.
        textToSpeech = new TextToSpeech(this, new TtsInitListener(this, 0));

        resultText = findViewById(R.id.resultText);
        copyButton = findViewById(R.id.copyButton);
        saveButton = findViewById(R.id.saveButton);
        shareButton = findViewById(R.id.shareBtn);
        adFrame = findViewById(R.id.resultAdFrame);

        if (purchaseManager.isAdsEnabled()) {
            adFrame.setVisibility(View.VISIBLE);

            // The banner is created in code and added to the frame before its size is set, because
            // the adaptive size depends on the screen width.
            bannerAdView = new AdView(this.getApplicationContext());
            bannerAdView.setAdUnitId(this.getString(R.string.resultBanner));
            adFrame.addView(bannerAdView);

            AdSize adSize = getAdSize();
            bannerAdView.setAdSize(adSize);

            Bundle networkExtras = new Bundle();
            // Asks AdMob for a collapsible banner anchored at the bottom, with a fresh random id
            // for each request.
            networkExtras.putString("collapsible", "bottom");
            networkExtras.putString("collapsible_request_id", UUID.randomUUID().toString());

            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, networkExtras)
                    .build();

            bannerAdView.loadAd(adRequest);

            // The interstitial is preloaded only on this ads-enabled path.
            loadInterstitialAd();
        } else {
            adFrame.setVisibility(View.GONE);
        }

        extras = getIntent().getExtras();

        // With no extras, the fallback message is shown and no history entry is created.
        if (extras == null) {
            resultString = "No Text Found.\nClear image and correct language is recommended.";
        } else {
            resultString = extras.getString("results");
            // A missing "history" flag counts as false, meaning a fresh scan.
            boolean externalSource = extras.getBoolean("history", false);

            if (!externalSource) {
                // Current epoch milliseconds as a string; onPause replaces it the same way after
                // an edit.
                String id = "" + System.currentTimeMillis();
                String category = "Document";
                String text = resultString;

                historyItem = new HistoryEntry(id, category, text);
                historyRepository.insert(historyItem);
            } else {
                // Reuses the id already stored, so later edits update that entry rather than
                // adding a new one.
                historyItem = new HistoryEntry(extras.getString("historyTime"), "Document", resultString);
            }
        }

        resultText.setText(resultString);

        copyButton.setOnClickListener(new ResultButtonListener(this, 1));
        shareButton.setOnClickListener(new ResultButtonListener(this, 2));
        saveButton.setOnClickListener(new ResultButtonListener(this, 3));
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp for the adaptive size. For example, 1080 px at density 2.625 gives
        // 411.4, which is truncated to 411 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String dynamicTransitionID = this.getApplicationContext().getResources().getString(R.string.transitionAd);

        // When remote config sets TRANSITION_AD_THROTTLED, a different ad unit id is used.
        if (((Preferences) remoteConfigManager.preferences).getBoolean("TRANSITION_AD_THROTTLED")) {
            dynamicTransitionID = this.getApplicationContext().getResources().getString(R.string.transitionAdThrottle);
        }

        // The result arrives later through ResultAdLoadCallback, not through a return value.
        InterstitialAd.load(this.getApplicationContext(), dynamicTransitionID, adRequest, new ResultAdLoadCallback(this, 1));
    }

    // Toolbar up button behaves like the back button
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        IronSource.onPause(this);

        // The engine is stopped and shut down only if it is speaking when the screen pauses.
        if (textToSpeech != null && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }

        try {
            // An edit is detected by text comparison. If the entry was stored under id A, the new
            // text is saved under a new timestamp id B through update(A, B, text).
            if (!historyItem.content.equals(resultText.getText().toString())) {
                String oldID = historyItem.id;

                historyItem.content = resultText.getText().toString();
                historyItem.id = "" + System.currentTimeMillis();

                historyRepository.update(oldID, historyItem.id, historyItem.content);
            }
        } catch (Exception ignored) {}
    }

    @Override
    public final void onResume() {
        super.onResume();

        IronSource.onResume(this);
    }

    public final void showSaveDialog() {
        saveDialog.setContentView(R.layout.save_dialog);

        //noinspection ConstantConditions
        saveDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reset on each opening, so a name from an earlier dialog is not carried over.
        saveFileName = "";

        ImageView closeDialog = saveDialog.findViewById(R.id.close);
        TextView saveTitle = saveDialog.findViewById(R.id.title);
        LottieAnimationView fileAnimation = saveDialog.findViewById(R.id.fileAnimation);
        EditText fileNameEditText = saveDialog.findViewById(R.id.fileName);

        ConstraintLayout textExport = saveDialog.findViewById(R.id.textExport);
        ConstraintLayout pdfExport = saveDialog.findViewById(R.id.pdfExport);

        // Runs 500 ms later, after saveDialog.show() at the end of this method, so the focused
        // field is already on screen.
        new Handler().postDelayed(new FocusKeyboardTask(this, imm, fileNameEditText, 11), 500);

        // The animation listener and both export listeners share this dialog's field, keyboard
        // manager and animation.
        fileAnimation.addAnimatorListener(new SaveAnimationListener(this, textExport, pdfExport, saveTitle, imm, fileNameEditText));
        textExport.setOnClickListener(new SaveClickListener(this, fileNameEditText, imm, fileAnimation));
        pdfExport.setOnClickListener(new ResultActionListener(this, fileNameEditText, fileAnimation, 1));

        closeDialog.setOnClickListener(new ResultButtonListener(this, 0));

        saveDialog.show();
    }

    public final void showRemoveAdDialog() {
        removeAdDialog.setContentView(R.layout.remove_ad_dialog);
        removeAdDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView closeDialog = removeAdDialog.findViewById(R.id.close);
        TextView titleText = removeAdDialog.findViewById(R.id.mainText);
        TextView descriptionText = removeAdDialog.findViewById(R.id.descriptionText);
        Button removeBTN = removeAdDialog.findViewById(R.id.removeAds);

        // All three dialog texts come from remote config, not from layout resources.
        titleText.setText(((Preferences) remoteConfigManager.preferences).getString("REMOVE_AD_DIALOG_TITLE"));
        descriptionText.setText(((Preferences) remoteConfigManager.preferences).getString("REMOVE_AD_DIALOG_DESCRIPTION"));
        removeBTN.setText(((Preferences) remoteConfigManager.preferences).getString("REMOVE_AD_DIALOG_BUTTON"));

        removeBTN.setOnClickListener(new ResultButtonListener(this, 4));
        closeDialog.setOnClickListener(new ResultButtonListener(this, 5));
        // The dismiss listener also runs when the dialog is closed by tapping outside or by Back.
        removeAdDialog.setOnDismissListener(new DismissListener(this, 3));

        removeAdDialog.show();
    }

    public final void showInterstitialAd() {
        // Shows only if an ad has loaded and ads are still enabled; otherwise it starts a load for
        // a later call.
        if (interstitialAd != null && purchaseManager.isAdsEnabled()) {
            interstitialAd.show(this);
        } else {
            loadInterstitialAd();
        }
    }

    public final void vibrateDevice(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // API 26 and later take a VibrationEffect; older versions take a plain 50 ms duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffects.defaultEffect());
        } else {
            vibrator.vibrate(50);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.result_options, menu);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.speak) {
            String text = resultText.getText().toString();

            // The item toggles: a second tap while speaking stops and shuts down the engine, and
            // any other tap replaces the engine with a new one, shutting the old one down.
            if (textToSpeech != null && textToSpeech.isSpeaking()) {
                textToSpeech.stop();
                textToSpeech.shutdown();
                Toast.makeText(getApplicationContext(), "Stopped Speaking", Toast.LENGTH_SHORT).show();
            } else {
                if (textToSpeech != null) textToSpeech.shutdown();
                textToSpeech = new TextToSpeech(this, new TtsSpeakListener(0, this, text));
            }
        }

        if (id == R.id.translate) {
            analyticsLogger.logEvent("TRANSLATE_OPTION", "text copied for translating");

            // Starts a new interstitial load on every translate tap.
            loadInterstitialAd();

            String deeplText;
            int duration = Toast.LENGTH_SHORT;

            // Empty text only shows a toast; nothing is copied and no app is opened.
            if (resultText.getText().toString().length() == 0) {
                deeplText = "No Text Found";

                Toast.makeText(getApplicationContext(), deeplText, duration).show();
            } else {
                vibrateDevice(this);

                ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copied to the clipboard before the translator opens, so the user can paste it if
                // the app ignores the extras.
                ClipData myClip = ClipData.newPlainText("TextScan", this.resultText.getText().toString());

                myClipboard.setPrimaryClip(myClip);
                Toast.makeText(this, "Text Copied", Toast.LENGTH_SHORT).show();

                try {
                    // Targets one translator app component directly and passes the text in two
                    // extras, one standard and one app-specific key.
                    Intent deepl = new Intent();
                    deepl.putExtra(Intent.EXTRA_TEXT, this.resultText.getText().toString());
                    deepl.putExtra("key_text_input", this.resultText.getText().toString());
                    deepl.setComponent(new ComponentName("com.deepl.mobiletranslator", "com.deepl.mobiletranslator.MiniTranslatorActivity"));
                    startActivity(deepl);
                } catch (ActivityNotFoundException notFound) {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.deepl.mobiletranslator"));
                    startActivity(intent1);
                    Toast.makeText(getApplicationContext(), "Download DeepL", duration).show();
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Error Occurred", duration).show();
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.deepl.mobiletranslator"));
                    startActivity(intent1);
                }
            }
        }

        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();

        // The billing connection is ended on every stop of this screen.
        this.billingController.endConnection();
    }

    @Override
    public final void onDestroy() {
        // The engine is released with the screen, whether or not it is speaking, and so is the banner.
        if (textToSpeech != null) textToSpeech.shutdown();
        if (bannerAdView != null) bannerAdView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs right after show is called, so leaving does not wait for the ad
        // to close.
        showInterstitialAd();

        super.onBackPressed();
    }
}
