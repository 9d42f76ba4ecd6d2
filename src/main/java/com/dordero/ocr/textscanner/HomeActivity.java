/*
 * Runs the home screen of a text-scanning app: it creates the shared dialogs and helpers in
 * onCreate, then hands images from the camera, a share intent or the crop screen to a text
 * recognizer shown inside a modal extracting dialog. Alongside that it loads and shows ads, starts
 * purchases, builds a promo banner from remote config, and on each resume decides on a dated
 * announcement and a recurring upgrade prompt using a counter kept in SharedPreferences. Static
 * helpers take the activity as a parameter and work on its public fields, so the view fields bound
 * by showWebScanDialog must be set before submitWebUrl runs. onCreate must come first, because
 * nearly every other method dereferences the dialogs, preferences, remote config and recognizer
 * factory it creates.
 */
package com.dordero.ocr.textscanner;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.extensions.internal.sessionprocessor.f_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.ActionClickListener;
import app.adapters.HomeHost;
import app.adapters.LanguageAdapter;
import analytics.AnalyticsLogger;
import app.tasks.ActivityHost;
import app.tasks.EventAdapter;
import com.android.billingclient.api.BillingClient;
import capture.CaptureResultListener;
import compat.ContextCompatHelper;
import config.RemoteConfigValues;
import consent.ConsentSuccessListener;
import androidx.activity.result.contract.ActivityResultContracts;
import app.main.AppController;
import history.HistoryRepository;
import app.dispatch.DispatchRunnable;
import app.ui.MultiTaskHandler;
import app.ui2.AdCallback;
import app.ui2.AdInitListener;
import app.ui2.HomeClickListener;
import home.InterstitialLoadListener;
import app.ui2.LanguageDismissListener;
import home.NavClickListener;
import app.ui2.PermissionDialogClickListener;
import app.ui2.PremiumSheet;
import app.ui2.ProcessingRunnable;
import app.ui2.RewardListener;
import home.RewardedLoadListener;
import app.ui2.SearchEditorActionListener;
import app.ui2.LanguageSavedAnimatorListener;
import app.ui2.TaskRunnable;
import image.ImageLoader;
import androidx.activity.result.ActivityResultLauncher;
import app.adapters.StatusEntry;
import permission.PermissionHelper;
import picker.PickerCallback;
import recognition.AdRequestSource;
import recognizer.RecognitionClient;
import app.config.RemoteConfigManager;
import app.vision.TaskDispatcher;
import wiring.ConsentErrorListener;

import com.airbnb.lottie.LottieAnimationView;
import com.android.facebook.ads;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.mlkit_vision_common.zzms;
import com.google.android.gms.internal.mlkit_vision_common.zzmu;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.ironsource.mediationsdk.IronSource;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements HomeHost so that showLanguageDialog can store this activity in
 * LanguageAdapter.homeHost.
 */
public class HomeActivity extends ActivityHost implements HomeHost {
    /**
     * Static, so it is shared by every instance. openCamera and an accepted crop result set it to
     * true, and onCreate and onResume set it back to false.
     */
    public static boolean isExternalActivityOpen = false;

    public PremiumSheet premiumSheet;
    public MultiTaskHandler recognizerFactory;
    public AppController preferences;
    public RemoteConfigManager remoteConfigHelper;
    public AnalyticsLogger eventLogger;
    public String extractedText;
    public String extractedTextBuffer;
    public int pendingAdCount;
    public int pendingSaveCount;
    public Dialog languageDialog;
    public Dialog extractingDialog;
    public TextView languageText;
    /**
     * Filled from f_2.r() in onCreate. showLanguageDialog passes this same list object to the
     * adapter and sets the selected flag on one of its entries.
     */
    public ArrayList<StatusEntry> availableLanguages;
    /**
     * Read from preferences in onCreate. showLanguageDialog uses it to mark an entry in
     * availableLanguages and as the scroll target.
     */
    public int selectedLanguageIndex;
    public ProgressBar progressBar;
    public TextView extractText;
    public HistoryRepository historyRepository;
    public Dialog sheetDialog;
    public Dialog announcementDialog;
    public Dialog notificationDialog;
    public Dialog webScanDialog;
    public Dialog permissionDialog;
    public Dialog infoDialog;
    public ArrayList recentItems;
    public ImageView proBadge;
    public TextView promoText;
    public LottieAnimationView promoAnimation;
    public ConstraintLayout promoBanner;
    public LanguageAdapter languageAdapter;
    public LottieAnimationView websiteAnimation;
    public ConstraintLayout languagePill;
    public EditText urlBox;
    public Button submitUrlButton;
    public TextView dialogTitle;
    public ConstraintLayout webSection;
    public TextView hintText;
    public ImageView closeButton;
    public TextView descriptionText;
    public RecyclerView languageList;
    public String pendingQuery;
    public ImageView historyButton;
    public ImageView scanButton;
    public ImageView pdfButton;
    public ImageView batchButton;
    public ImageView topMenuButton;
    public ImageView webButton;
    public ImageView galleryButton;
    public ImageView cameraButton;
    public FrameLayout homeAdFrame;
    public AdView homeBannerAd;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    /**
     * -1 means no temporary camera file is pending. When it is 20, the crop branch of
     * onActivityResult deletes the file behind cameraImageUri and then resets this to -1.
     */
    public int pendingTempImageType = -1;
    /**
     * getAndSet in initAds turns this into a once-only gate, so the ad SDK setup runs at most once
     * per activity instance however often initAds is called.
     */
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public String submittedUrl;
    public ConsentInformation consentInfo;

    /**
     * Activity Result launchers must be registered before the activity reaches STARTED, so they
     * are created in field initializers. openCamera launches this one, and RewardListener receives
     * the capture result.
     */
    public final ActivityResultLauncher<Intent> cameraLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RewardListener(this));

    /**
     * Each launcher's handler is one of several listener classes, and the number picks that
     * handler's behaviour.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TaskDispatcher(this, 26));

    public final ActivityResultLauncher<Intent> cropLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CaptureResultListener(this, 26));

    public final ActivityResultLauncher<Intent> settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PickerCallback(this, 29));

    /**
     * openCamera sets this to the MediaStore row that the camera app writes into. The crop branch
     * of onActivityResult reads it back to find and delete that file when pendingTempImageType is
     * 20.
     */
    public Uri cameraImageUri;
    /**
     * This is built with (this, this), while preferences is built with (this, 13). Here the queue
     * field is cast to BillingClient, but on preferences it is cast to SharedPreferences.Editor,
     * so what the field holds depends on which constructor built the object.
     */
    public AppController billingController;

    /**
     * If the permission needs a rationale, this only shows a dialog whose Settings and cancel
     * buttons go to PermissionDialogClickListener variants 1 and 0, and no request is made.
     * Otherwise the system request is sent with requestCode, and its answer arrives in
     * onRequestPermissionsResult, which acts on codes 100, 101, 102 and 1101.
     */
    public static void requestPermissionOrSettings(HomeActivity homeActivity, String permission, String title, String message, int requestCode) {
        if (PermissionHelper.shouldShowRationale(homeActivity, permission)) {
            new AlertDialog.Builder(homeActivity)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Settings", new PermissionDialogClickListener(homeActivity, 1))
                    .setNegativeButton("cancel", new PermissionDialogClickListener(homeActivity, 0))
                    .create()
                    .show();
        } else {
            PermissionHelper.requestPermissions(homeActivity, new String[]{permission}, requestCode);
        }
    }

    /**
     * When no rewarded ad is loaded, this logs the attempt, tells the user, starts a fresh load so
     * a later tap can succeed, and returns without showing anything. When one is loaded, it
     * attaches the full-screen callback before show, so every show event of that ad reaches
     * AdCallback variant 5.
     */
    public static void showRewardedAd(HomeActivity homeActivity) {
        if (homeActivity.rewardedAd == null) {
            homeActivity.eventLogger.logEvent("REWARD_AD_NOT_READY", "user attempt to watch rewarded ad but it was not ready");
            Toast.makeText(homeActivity.getApplicationContext(), "Reward Ad not ready. Try again later", Toast.LENGTH_SHORT).show();
            homeActivity.loadRewardedAd();
            return;
        }
        homeActivity.rewardedAd.setFullScreenContentCallback(new AdCallback(homeActivity, 5));
        homeActivity.rewardedAd.show(homeActivity, new RewardListener(homeActivity));
    }

    public static void submitWebUrl(HomeActivity homeActivity) {
        String url = homeActivity.urlBox.getText().toString().trim();
        homeActivity.submittedUrl = url;

        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://" + url;
        }

        // Invalid URL: the form is shown again with an error border and hint, the button becomes
        // "Try Again", and the dialog can be closed again.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            homeActivity.dialogTitle.setText("Enter Website URL");
            homeActivity.websiteAnimation.setVisibility(View.INVISIBLE);
            homeActivity.webSection.setVisibility(View.VISIBLE);
            homeActivity.webSection.setBackground(ContextCompatHelper.getDrawable(homeActivity.getApplicationContext(), R.drawable.search_error_border));
            homeActivity.hintText.setText("Invalid Website Url");
            homeActivity.submitUrlButton.setBackground(ContextCompatHelper.getDrawable(homeActivity.getApplicationContext(), R.drawable.cancel_button));
            homeActivity.submitUrlButton.setText("Try Again");
            homeActivity.closeButton.setEnabled(true);
            homeActivity.webScanDialog.setCancelable(true);
            f_2.c(homeActivity.getApplicationContext(), homeActivity.webSection, R.anim.fade_in, 0L);
        } else {
            // getActiveNetwork only reports that some network is the default one; it does not
            // prove the site can be reached.
            ConnectivityManager cm = (ConnectivityManager) homeActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetwork() != null) {
                homeActivity.webSection.setBackground(ContextCompatHelper.getDrawable(homeActivity.getApplicationContext(), R.drawable.search_border));
                homeActivity.dialogTitle.setText("Fetching Webpage...");
                homeActivity.hintText.setText("Please wait");
                homeActivity.submitUrlButton.setBackground(ContextCompatHelper.getDrawable(homeActivity.getApplicationContext(), R.drawable.blue_button));
                homeActivity.submitUrlButton.setText("Submit");
                homeActivity.webSection.setVisibility(View.INVISIBLE);
                homeActivity.websiteAnimation.setVisibility(View.VISIBLE);
                homeActivity.websiteAnimation.setAnimation(R.raw.site_load);
                homeActivity.websiteAnimation.playAnimation();
                // While the fetch runs, the dialog cannot be cancelled and its close button is
                // disabled. The error branches above and below turn both back on.
                homeActivity.webScanDialog.setCancelable(false);
                homeActivity.closeButton.setEnabled(false);

                // A new single-thread executor is created for every submit. shutdown stops it from
                // taking more tasks but lets DispatchRunnable variant 26 finish.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new DispatchRunnable(homeActivity, 26));
                // The thread ends once the fetch is done.
                executor.shutdown();
            } else {
                // No active network: the same error layout as an invalid URL is used, with a
                // different hint.
                homeActivity.dialogTitle.setText("Enter Website URL");
                homeActivity.websiteAnimation.setVisibility(View.INVISIBLE);
                homeActivity.webSection.setVisibility(View.VISIBLE);
                homeActivity.webSection.setBackground(ContextCompatHelper.getDrawable(homeActivity.getApplicationContext(), R.drawable.search_error_border));
                homeActivity.hintText.setText("No Internet Connection");
                homeActivity.submitUrlButton.setBackground(ContextCompatHelper.getDrawable(homeActivity.getApplicationContext(), R.drawable.cancel_button));
                homeActivity.submitUrlButton.setText("Try Again");
                homeActivity.closeButton.setEnabled(true);
                homeActivity.webScanDialog.setCancelable(true);
                f_2.c(homeActivity.getApplicationContext(), homeActivity.webSection, R.anim.fade_in, 0L);
            }
        }
    }

    /**
     * Needs homeBannerAd, which onCreate only creates for free users. The banner width in dp is
     * widthPixels / density, truncated to an int; for example, 1080 px at density 2.75 gives
     * 392.7, so 392. The adaptive size must be set before loadAd.
     */
    public static void loadAdaptiveBanner(HomeActivity homeActivity) {
        AdRequest bannerRequest = new AdRequest.Builder().build();
        Display display = homeActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // The int cast truncates rather than rounds, so the requested width never exceeds the
        // screen width in dp.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(homeActivity, adWidth);
        homeActivity.homeBannerAd.setAdSize(adSize);
        homeActivity.homeBannerAd.loadAd(bannerRequest);
    }

    /**
     * The first call flips the flag from false to true and continues; every later call sees true
     * and returns. The privacy and consent values for the mediation SDKs are set before
     * MobileAds.initialize, whose completion goes to AdInitListener variant 0.
     */
    public final void initAds() {
        if (adsInitialized.getAndSet(true)) return; // already done

        AppLovinPrivacySettings.setHasUserConsent(true, this);
        AppLovinPrivacySettings.setDoNotSell(true, this);
        IronSource.setConsent(true);

        IronSource.setMetaData("do_not_sell", "true");

        MobileAds.initialize(HomeActivity.this, new AdInitListener(this, 0));
    }

    /**
     * Loading is asynchronous and this only starts it. showRewardedAd shows an ad only when
     * rewardedAd is non-null, and this load's result arrives in RewardedLoadListener.
     */
    public final void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(HomeActivity.this,
                getApplicationContext().getResources().getString(R.string.rewardAd),
                adRequest, new RewardedLoadListener(this));
    }

    /**
     * Uses the transitionAd unit unless the remote flag TRANSITION_AD_THROTTLED is true; then it
     * uses the transitionAdThrottle unit. The result goes to InterstitialLoadListener variant 0.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String interstitialId;

        interstitialId = getApplicationContext().getResources().getString(R.string.transitionAd);

        if (((RemoteConfigValues) remoteConfigHelper.config).getBoolean("TRANSITION_AD_THROTTLED")) {

            interstitialId = getApplicationContext().getResources().getString(R.string.transitionAdThrottle);
        }
        InterstitialAd.load(getApplicationContext(), interstitialId, adRequest,
                new InterstitialLoadListener(this, 0));
    }

    /**
     * Always uses the throttled unit, with InterstitialLoadListener variant 1. showInterstitialAd
     * calls this whenever it cannot show an ad.
     */
    public final void loadThrottledInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String interstitialId = getApplicationContext().getResources().getString(R.string.transitionAdThrottle);
        InterstitialAd.load(getApplicationContext(), interstitialId, adRequest,
                new InterstitialLoadListener(this, 1));
    }

    /**
     * The interstitial is only started, not waited for: HistoryActivity is started straight after,
     * whether or not an ad appeared.
     */
    public final void openHistory() {
        if (((RemoteConfigValues) remoteConfigHelper.config).getBoolean("SHOW_AD_AFTER_EXTRACT")) {
            showInterstitialAd();
        }
        eventLogger.logEvent("HISTORY", "history option selected");
        Intent intent = new Intent(getApplicationContext(), HistoryActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Asynchronous: the method returns before recognition ends. The start time and the bitmap's
     * height, width and allocated byte count are passed to zzmu.zza before processing starts.
     * adRequestSource must really be a RecognitionClient, or the cast throws ClassCastException.
     * Results go to MultiTaskHandler variant 23, which is given the same recognizer, and failures
     * go to EventAdapter variant 21.
     */
    public final void extractTextFromBitmap(Bitmap bitmap, AdRequestSource adRequestSource) {
        long elapsedRealtime = SystemClock.elapsedRealtime();

        final ImageLoader inputImage = new ImageLoader(bitmap);

        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int byteCount = bitmap.getAllocationByteCount();

        zzms visionLogger = zzms.zzb("vision-common");
        zzmu.zza(visionLogger, -1, 1, elapsedRealtime, height, width, byteCount, 0);

        ((RecognitionClient) adRequestSource).process(inputImage)
                .addOnSuccessListener(new MultiTaskHandler(23, this, adRequestSource))
                .addOnFailureListener(new EventAdapter(this, 21));
    }

    /**
     * This is the variant with no bitmap. setContentView inflates the layout again on each call,
     * so every findViewById below returns fresh views. The text view goes into the extractText
     * field and the progress bar runs from 0 to 100. The recognizer is built from the language
     * code stored in preferences. Close, cancel and change-language use HomeClickListener variants
     * 20, 21 and 22, and dismissal uses LanguageDismissListener variant 2.
     */
    public final void showExtractingDialog() {
        extractingDialog.setContentView(R.layout.extracting_dialog);
        extractingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so only the dialog's own controls can close it while work runs.
        extractingDialog.setCancelable(false);

        TextView cancelText  = extractingDialog.findViewById(R.id.cancel_text);
        TextView changeLang  = extractingDialog.findViewById(R.id.changeLang);
        extractText = extractingDialog.findViewById(R.id.extractText);
        ImageView closeBtn = extractingDialog.findViewById(R.id.close);
        LottieAnimationView extractAnimate = extractingDialog.findViewById(R.id.extractAnimation);
        LottieAnimationView errorAnimate   = extractingDialog.findViewById(R.id.errorAnimate);

        progressBar = extractingDialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressBar.setMax(100);

        extractAnimate.playAnimation();

        StatusEntry languageEntry =
                f_2.r().get(preferences.getLanguageIndex());
        AdRequestSource recognizer = recognizerFactory.createRecognizer(languageEntry.code);

        closeBtn.setOnClickListener(new HomeClickListener(this, 20));
        cancelText.setOnClickListener(new HomeClickListener(this, 21));
        changeLang.setOnClickListener(new HomeClickListener(this, 22));

        // Cleared before the delayed task is posted, so text from an earlier run cannot leak into
        // this one.
        extractedTextBuffer = "";

        // The no-argument Handler binds to the calling thread's looper, so this must run on the
        // main thread. TaskRunnable variant 0 starts 500 ms later, after the dialog is shown.
        new Handler().postDelayed(new TaskRunnable(0,this, recognizer),500);

        extractingDialog.setOnDismissListener(new LanguageDismissListener(this,2));
        extractingDialog.show();
    }

    /**
     * Called with the decoded crop result from onActivityResult. Unlike showExtractingDialog, the
     * progress bar is hidden and extractText is a local variable, so the extractText field keeps
     * whatever it held before. Close, cancel and change-language use variants 16, 17 and 19, and
     * dismissal uses variant 1.
     */
    public final void showExtractingDialogForBitmap(Bitmap bitmap) {
        extractingDialog.setContentView(R.layout.extracting_dialog);
        extractingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        extractingDialog.setCancelable(false);

        TextView cancelText  = extractingDialog.findViewById(R.id.cancel_text);
        TextView changeLang  = extractingDialog.findViewById(R.id.changeLang);
        TextView extractText = extractingDialog.findViewById(R.id.extractText);
        ImageView close      = extractingDialog.findViewById(R.id.close);
        LottieAnimationView extractAnimate = extractingDialog.findViewById(R.id.extractAnimation);
        LottieAnimationView errorAnimate   = extractingDialog.findViewById(R.id.errorAnimate);

        progressBar = extractingDialog.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.INVISIBLE);
        extractAnimate.playAnimation();

        StatusEntry languageInfo =
                f_2.r().get(preferences.getLanguageIndex());
        AdRequestSource recognizer = recognizerFactory.createRecognizer(languageInfo.code);

        long elapsedRealtime = SystemClock.elapsedRealtime();
        final ImageLoader inputImage = new ImageLoader(bitmap);
        int height     = bitmap.getHeight();
        int width      = bitmap.getWidth();
        int byteCount  = bitmap.getAllocationByteCount();
        // Same zzmu.zza call with the same arguments as in extractTextFromBitmap, made inline here
        // because the image is built in this method.
        zzmu.zza(zzms.zzb("vision-common"), -1, 1, elapsedRealtime, height, width, byteCount, 0);

        close.setOnClickListener(new HomeClickListener(this, 16));
        cancelText.setOnClickListener(new HomeClickListener(this, 17));
        changeLang.setOnClickListener(new HomeClickListener(this, 19));

        // ProcessingRunnable receives the recognizer, the wrapped image, both animations and the
        // three controls, and runs 1000 ms after the dialog is shown.
        new Handler().postDelayed(new ProcessingRunnable(
                this, recognizer, inputImage,
                extractAnimate, errorAnimate,
                close, changeLang, cancelText, extractText),1000);


        extractingDialog.setOnDismissListener(new LanguageDismissListener(this,1));
        extractingDialog.show();
    }

    /**
     * The layout is inflated again on each call. The language list comes from the shared
     * availableLanguages list and scrolls to selectedLanguageIndex. The done button passes the
     * success animation to ActionClickListener variant 3, and LanguageSavedAnimatorListener is
     * given doneText. Close uses variant 5 and dismissal uses LanguageDismissListener variant 0.
     */
    public final void showLanguageDialog() {
        languageDialog.setContentView(R.layout.language_dialog);
        languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView doneText          = languageDialog.findViewById(R.id.done_text);
        TextView title             = languageDialog.findViewById(R.id.title);
        languageList               = languageDialog.findViewById(R.id.langList);
        ImageView close            = languageDialog.findViewById(R.id.close);
        LottieAnimationView success = languageDialog.findViewById(R.id.successAnimation);

        descriptionText = languageDialog.findViewById(R.id.descriptionDialog);
        // This label is overwritten a few lines down. The text that stays is the label of the
        // language index stored in preferences, which can differ from selectedLanguageIndex.
        descriptionText.setText(
                availableLanguages.get(selectedLanguageIndex).label);

        // Sets the flag on the shared list object, so the adapter built below sees this entry as
        // selected.
        availableLanguages.get(selectedLanguageIndex).selected = true;

        StatusEntry selectedEntry =
                f_2.r().get(preferences.getLanguageIndex());
        descriptionText.setText(selectedEntry.label);

        final Context appContext = getApplicationContext();
        final LanguageAdapter adapter = new LanguageAdapter();
        // The adapter is given the same list instance, not a copy, so changes to items here and in
        // the adapter are seen by both.
        adapter.items = availableLanguages;
        adapter.context = appContext;
        adapter.homeHost = this;

        final SharedPreferences settingsPrefs = appContext.getSharedPreferences("com.dordero.ocr.textscanner.settings", Context.MODE_PRIVATE);
        final SharedPreferences adSettingsPrefs = appContext.getSharedPreferences("com.dordero.ocr.textscanner.adsettings", Context.MODE_PRIVATE);
        settingsPrefs.edit();
        adSettingsPrefs.edit();

        this.languageAdapter = adapter;
        languageList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        languageList.setAdapter(languageAdapter);
        languageList.smoothScrollToPosition(selectedLanguageIndex);

        success.setSpeed(1.2F);

        Animation floatRight = AnimationUtils.loadAnimation(this, R.anim.float_right);
        floatRight.setStartOffset(0);
        title.startAnimation(floatRight);

        preferences.getLanguageIndex();

        close.setOnClickListener(new HomeClickListener(this, 5));

        LanguageSavedAnimatorListener successListener =
                new LanguageSavedAnimatorListener(this, doneText);
        success.addAnimatorListener(successListener);

        doneText.setOnClickListener(new ActionClickListener(3,this, success));

        languageDialog.setOnDismissListener(new LanguageDismissListener(this, 0));
        languageDialog.show();
    }

    /**
     * One PremiumSheet is created on first need and reused after that. It is shown only to free
     * users and only when it is not already visible, so repeated calls do not stack sheets. Any
     * exception while showing is swallowed, leaving the screen as it was.
     */
    public final void showPremiumSheet() {
        try {
            if (premiumSheet == null && preferences.isFreeUser()) {
                premiumSheet = new PremiumSheet();
                premiumSheet.show(getSupportFragmentManager(), "Premium Sheet");
            } else if (!premiumSheet.isVisible() && preferences.isFreeUser()) {
                premiumSheet.show(getSupportFragmentManager(), "Premium Sheet");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows an ad only when one is loaded and the user is free. Every other case, including a
     * premium user with a loaded ad, starts loading the throttled unit instead.
     */
    public final void showInterstitialAd() {
        if ((interstitialAd != null) && preferences.isFreeUser()) {
            interstitialAd.show(this);
        } else {
            loadThrottledInterstitialAd();
        }
    }

    /**
     * Binds the dialog's views into the fields that submitWebUrl reads, so it must run before any
     * submit. The loading animation stays hidden until a fetch starts. Both the keyboard's editor
     * action and the submit button are given the InputMethodManager, and close uses
     * HomeClickListener variant 15.
     */
    public final void showWebScanDialog() {
        eventLogger.logEvent("WEBSITE_SCAN", "user scan website option");
        webScanDialog.setContentView(R.layout.web_scan_reward_dialog);
        webScanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Context context = getApplicationContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        closeButton     = webScanDialog.findViewById(R.id.close);
        dialogTitle     = webScanDialog.findViewById(R.id.title);
        hintText        = webScanDialog.findViewById(R.id.hint);
        urlBox          = webScanDialog.findViewById(R.id.urlBox);
        submitUrlButton = webScanDialog.findViewById(R.id.submitUrl);
        webSection      = webScanDialog.findViewById(R.id.webSection);
        websiteAnimation = webScanDialog.findViewById(R.id.websiteAnimation);
        websiteAnimation.setVisibility(View.INVISIBLE);

        f_2.c(getApplicationContext(), dialogTitle, R.anim.fade_in, 0L);
        f_2.c(getApplicationContext(), submitUrlButton, R.anim.float_right, 600L);

        urlBox.setOnEditorActionListener(new SearchEditorActionListener(this, imm));
        submitUrlButton.setOnClickListener(new ActionClickListener(4,this, imm));
        closeButton.setOnClickListener(new HomeClickListener(this, 15));

        webScanDialog.show();
    }

    /**
     * The product id is stored first so the flow can use it. If the billing connection is not ready,
     * this connects instead of launching.
     */
    public final void startPurchase(String productId) {
        // Stored before either branch, so the product id is in place whether the purchase starts
        // now or after the connection is made.
        billingController.state = productId;
        if (((BillingClient) billingController.queue).isReady()) {
            billingController.purchaseProduct();
        } else {
            billingController.initBilling();
        }
    }

    /**
     * Crop results come here instead of through a launcher, because onCreate starts the crop
     * screen with CropImage's start(this), which returns by request code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the crop request reaches the crop handling; a failed crop returns its error result
        // code.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The temporary camera file is found through the MediaStore DATA column of
            // cameraImageUri and deleted before resultCode is checked, so it goes whether the crop
            // succeeded, failed or was cancelled. If the cursor is null, filePath stays null and
            // new File throws; the catch swallows that, nothing is deleted, and the flag is still
            // reset.
            if (pendingTempImageType == 20) {
                try {
                    String filePath = null;
                    String[] projection = { MediaStore.Images.Media.DATA };
                    Cursor cursor = getContentResolver().query(cameraImageUri, projection, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        filePath = cursor.getString(columnIndex);
                        cursor.close();
                    }
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception ignored) {
                }
                pendingTempImageType = -1;
            }
            CropImage.ActivityResult cropResult = CropImage.getActivityResult(data);
            // On success, the full cropped image is decoded from the result URI. A file that
            // cannot be opened (FileNotFoundException is an IOException) or cannot be decoded
            // (null, turned into an IOException) ends in the same toast.
            if (resultCode == RESULT_OK) {
                isExternalActivityOpen = true;
                Uri resultUri = cropResult.uri;
                try {
                    Bitmap croppedBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(resultUri));
                    if (croppedBitmap == null) throw new IOException("Cannot decode " + resultUri);
                    showExtractingDialogForBitmap(croppedBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(HomeActivity.this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(HomeActivity.this, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The order matters: dialogs, preferences and remote config must exist before the welcome,
     * promo and storage-limit steps that use them, and recognizerFactory must exist before any
     * extracting dialog can open. This method also decides whether the premium sheet, promo banner
     * and home banner appear, and starts the crop flow for images shared into the app.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        billingController  = new AppController(this, this);
        eventLogger        = new AnalyticsLogger(this, 22);
        permissionDialog   = new Dialog(this);
        languageDialog     = new Dialog(this);
        extractingDialog   = new Dialog(this);
        sheetDialog        = new Dialog(this);
        announcementDialog = new Dialog(this);
        notificationDialog = new Dialog(this);
        webScanDialog      = new Dialog(this);
        infoDialog         = new Dialog(this);

        homeAdFrame        = findViewById(R.id.homeAdFrame);
        // Calls f_2.r() again at each lookup elsewhere in this class; this field holds the result
        // of this one call.
        availableLanguages = f_2.r();
        setSupportActionBar(findViewById(R.id.toolbar));
        isExternalActivityOpen = false;
        pendingQuery = "";
        historyRepository = new HistoryRepository(this);

        ConstraintLayout homeLayout = findViewById(R.id.homeLayout);

        topMenuButton = findViewById(R.id.topMenu);
        cameraButton  = findViewById(R.id.camera_btn);
        galleryButton = findViewById(R.id.gallery_btn);
        historyButton = findViewById(R.id.historyButton);
        batchButton   = findViewById(R.id.batchButton);
        scanButton    = findViewById(R.id.scanButton);
        pdfButton     = findViewById(R.id.pdfButton);
        webButton     = findViewById(R.id.webButton);
        languagePill  = findViewById(R.id.languagePill);
        languageText  = findViewById(R.id.languageText);
        promoBanner   = findViewById(R.id.promoBanner);
        promoText     = findViewById(R.id.promoText);
        promoAnimation= findViewById(R.id.promoAnimation);
        proBadge      = findViewById(R.id.proCrown);

        preferences   = new AppController(this, 13);
        remoteConfigHelper = new RemoteConfigManager(this);
        recentItems   = new ArrayList();
        extractedTextBuffer = "";
        pendingAdCount = 0;
        pendingSaveCount = 0;
        selectedLanguageIndex = preferences.getLanguageIndex();

        // Welcome sheet logic
        if (!preferences.hasSeenWelcome() && preferences.isFreeUser()) {
            // A free user who has not seen the welcome gets the premium sheet. A premium user who
            // has not seen it is marked as having seen it straight away, so that user never gets
            // the sheet from this branch.
            showPremiumSheet();
        } else if (!preferences.hasSeenWelcome() && !preferences.isFreeUser()) {
            AppController appController = preferences;
            ((SharedPreferences.Editor) appController.queue).putBoolean("seen_welcome", true);
            ((SharedPreferences.Editor) appController.queue).apply();
        }

        // Only non-free users with a stored limit other than exactly 999 have their expired scans
        // pruned; the scans and the limit are both passed to deleteExpired.
        if (!preferences.isFreeUser() && preferences.getStoredLimit() != 999) {
            HistoryRepository repo = historyRepository;
            repo.deleteExpired(repo.currentScans(), preferences.getStoredLimit());
        }

        // Consent
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        // requestConsentInfoUpdate is asynchronous, so canRequestAds at this point reflects
        // consent kept from an earlier session. Because initAds is once-only, calling it again
        // from elsewhere later does nothing.
        consentInfo = UserMessagingPlatform.getConsentInformation(this);
        consentInfo.requestConsentInfoUpdate(this, params,
                new ConsentSuccessListener(this, 6),
                new ConsentErrorListener(17));

        if (consentInfo.canRequestAds()) {
            initAds();
        }

        // Promo banner and home banner ad
        if (preferences.isFreeUser()) {
            // PROMO_BANNER must be an integer string; parseInt throws NumberFormatException
            // otherwise, and nothing here catches it. Values 1 to 6 show the offer animation with
            // percent text, 7 and above show the crown animation with PROMO_TEXT, and 0 or less
            // hides the banner.
            int sale = Integer.parseInt((((RemoteConfigValues) remoteConfigHelper.config).getString("PROMO_BANNER")));
            if (sale > 0) {
                promoBanner.setVisibility(View.VISIBLE);
                proBadge.setVisibility(View.INVISIBLE);

                String percentOff = ((RemoteConfigValues) remoteConfigHelper.config).getString("SALE_OFFER_PERCENT");
                String saleDescription = ((RemoteConfigValues) remoteConfigHelper.config).getString("SALE_DESCRIPTION");

                // For example, PROMO_BANNER "2" with SALE_OFFER_PERCENT "30" and SALE_DESCRIPTION
                // "Today only" gives offer frames 21 to 170, the text "30% OFF PREMIUM! Today
                // only" and, from the switch below, the red_fade background.
                if (sale < 7) {
                    promoAnimation.setAnimation(R.raw.offer_animate);
                    promoAnimation.setMinFrame(21);
                    promoAnimation.setMaxFrame(170);
                    promoAnimation.setScaleX(1.0F);
                    promoAnimation.setScaleY(1.0F);
                    promoAnimation.animate();
                    promoText.setText(percentOff + "% OFF PREMIUM! " + saleDescription);
                } else {
                    promoAnimation.setAnimation(R.raw.crown_shine);
                    promoAnimation.setMinFrame(0);
                    promoAnimation.setMaxFrame(81);
                    promoAnimation.setScaleX(1.2F);
                    promoAnimation.setScaleY(1.2F);
                    promoAnimation.animate();
                    promoText.setText(((RemoteConfigValues) remoteConfigHelper.config).getString("PROMO_TEXT"));
                }

                // Cases 1 to 6 each pick a colour; any value of 7 or more falls to default and
                // gets dark_blue, the same as case 1.
                switch (sale) {
                    case 1: promoBanner.setBackgroundColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.dark_blue)); break;
                    case 2: promoBanner.setBackgroundColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.red_fade)); break;
                    case 3: promoBanner.setBackgroundColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.green)); break;
                    case 4: promoBanner.setBackgroundColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.orange)); break;
                    case 5: promoBanner.setBackgroundColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.gold)); break;
                    case 6: promoBanner.setBackgroundColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.black)); break;
                    default: promoBanner.setBackgroundColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.dark_blue));
                }

                Animation floatDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.float_down);
                floatDown.setStartOffset(0);
                promoBanner.startAnimation(floatDown);
                promoAnimation.playAnimation();

                Animation floatRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.float_right);
                floatRight.setStartOffset(0);
                promoText.startAnimation(floatRight);

            } else {
                // With no promo, the crown badge takes the banner's place as the way into premium;
                // the two are never both visible from this code.
                promoBanner.setVisibility(View.GONE);
                proBadge.setVisibility(View.VISIBLE);
            }

            homeAdFrame.setVisibility(View.VISIBLE);
            // The AdView is created and added to the frame here, but no ad is requested;
            // loadAdaptiveBanner sets its size and loads it.
            homeBannerAd = new AdView(getApplicationContext());
            homeBannerAd.setAdUnitId(getString(R.string.homeBanner));
            homeAdFrame.addView(homeBannerAd);

            // A free user who has already seen the welcome gets the sheet on each onCreate. A
            // first-time free user already got it at the welcome check above.
            if (preferences.hasSeenWelcome() && preferences.isFreeUser()) {
                showPremiumSheet();
            }
        } else {
            // Premium users get no ad frame and no crown, and homeBannerAd stays null.
            homeAdFrame.setVisibility(View.GONE);
            proBadge.setVisibility(View.INVISIBLE);
        }

        StatusEntry activeLang =
                f_2.r().get(preferences.getLanguageIndex());
        languageText.setText(activeLang.label);

        // Must be set before either extracting dialog opens, because both call createRecognizer on
        // it.
        recognizerFactory = new MultiTaskHandler(this);

        // External Android sharing intent handler
        Intent intent = getIntent();
        String action = intent.getAction();
        String type   = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
            Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (imageUri != null) {
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri);
                cropBuilder.prepare();
                cropBuilder.start(this);
            }
        }

        // Button click listeners
        languagePill.setOnClickListener(new HomeClickListener(this, 4));
        // Each HomeClickListener or NavClickListener number chooses what that control does. The
        // language pill uses HomeClickListener variant 4, and the gallery and web buttons use
        // NavClickListener variants 0 and 1.
        promoBanner.setOnClickListener(new HomeClickListener(this, 10));
        proBadge.setOnClickListener(new HomeClickListener(this, 18));
        historyButton.setOnClickListener(new HomeClickListener(this, 23));
        scanButton.setOnClickListener(new HomeClickListener(this, 26));
        pdfButton.setOnClickListener(new HomeClickListener(this, 27));
        batchButton.setOnClickListener(new HomeClickListener(this, 28));
        webButton.setOnClickListener(new NavClickListener(this, 1));
        galleryButton.setOnClickListener(new NavClickListener(this, 0));
        cameraButton.setOnClickListener(new HomeClickListener(this, 0));
        topMenuButton.setOnClickListener(new HomeClickListener(this, 1));
    }

    @Override
    public final void onPause() {
        // Paired with IronSource.onResume in onResume, so the SDK sees the same lifecycle as this
        // activity.
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial does nothing for any code. Codes 101 and 1101 act only on Android 10 (API 29)
        // and above, 102 acts on any version, and 100 needs two results that are both granted; for
        // example, grants {GRANTED, DENIED} for 100 open nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            openCamera();
        }

        // 1101 opens the code scanner
        if (requestCode == 1101 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Intent intent = new Intent(getApplicationContext(), CodeScan.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }

        if (requestCode == 102 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }

        if (requestCode == 100 && grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    /**
     * Runs on every resume, including returns from the camera, crop and history screens. It
     * compares today's date string with the stored last_open_day to reset the announcement flag,
     * shows a dated announcement, then updates a daily open counter that can trigger the premium
     * sheet.
     */
    @Override
    public final void onResume() {
        ads.get(this);
        String formattedDate = "";
        super.onResume();
        IronSource.onResume(this);
        isExternalActivityOpen = false;

        // Today's date, compared with the stored last open day
        long currentTime = System.currentTimeMillis();
        // If formatting fails, todayDate stays empty and can never equal a stored date, so the
        // rest of this method treats the day as new.
        String todayDate = "";
        try {
            // SimpleDateFormat uses the default locale for month names, so a locale change between
            // runs makes the stored and current strings differ even on the same day.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
            todayDate = sdf.format(new Date(currentTime));
        } catch (Exception ignored) {
        }

        String lastOpenDate = ((SharedPreferences) preferences.target).getString("last_open_day", "Jan 01, 2023");
        // On first run the announcement counts as seen, so none appears before the welcome. After
        // that, the first resume on a new day clears the flag so the day's announcement can show.
        if (!preferences.hasSeenWelcome()) {
            preferences.setSeenAnnouncement(true);
        } else if (!todayDate.equals(lastOpenDate)) {
            preferences.setSeenAnnouncement(false);
        }

        // Announcement Handler
        announcementDialog.setContentView(R.layout.dialog_announment);
        // The dialog is built again on every resume but shown only when the checks below pass. Its
        // button uses HomeClickListener variant 24, close uses variant 25, and dismissal uses
        // LanguageDismissListener variant 3.
        announcementDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView closeIcon      = announcementDialog.findViewById(R.id.close);
        Button    actionButton   = announcementDialog.findViewById(R.id.selectImages);
        TextView  announceTitle  = announcementDialog.findViewById(R.id.mainText);
        TextView  announceDesc   = announcementDialog.findViewById(R.id.subText);

        announceTitle.setText(((RemoteConfigValues) remoteConfigHelper.config).getString("ANNOUNCEMENT_TITLE"));
        announceDesc.setText(((RemoteConfigValues) remoteConfigHelper.config).getString("ANNOUNCEMENT_DESCRIPTION"));
        actionButton.setText(((RemoteConfigValues) remoteConfigHelper.config).getString("ANNOUNCEMENT_BUTTON_TEXT"));

        actionButton.setOnClickListener(new HomeClickListener(this, 24));
        closeIcon.setOnClickListener(new HomeClickListener(this, 25));
        announcementDialog.setOnDismissListener(new LanguageDismissListener(this, 3));

        try {
            // Today's date, not the stored last open day, is compared with ANNOUNCEMENT_DATE, so
            // the announcement shows on its date.
            if (todayDate.equals(((RemoteConfigValues) remoteConfigHelper.config).getString("ANNOUNCEMENT_DATE"))) {

                // Only an unseen announcement is acted on. "pro" shows the dialog to free users,
                // "paywall" opens the premium sheet for free users, and "web" shows the dialog to
                // everyone. Any other action, or "pro"/"paywall" for a premium user, shows
                // nothing.
                if (!((SharedPreferences) preferences.target).getBoolean("seen_announcement", false)) {
                    if (((RemoteConfigValues) remoteConfigHelper.config).getString("ANNOUNCEMENT_BUTTON_ACTION").equals("pro") && preferences.isFreeUser()) {
                        eventLogger.logEvent("ANNOUNCEMENT_UPGRADE_SHOWN", "user shown upgrade alert");
                        announcementDialog.show();
                    } else if (((RemoteConfigValues) remoteConfigHelper.config).getString("ANNOUNCEMENT_BUTTON_ACTION").equals("paywall") && preferences.isFreeUser()) {
                        eventLogger.logEvent("ANNOUNCEMENT_PRO_UPGRADE_SHOWN", "user shown upgrade paywall");
                        showPremiumSheet();
                    } else if (((RemoteConfigValues) remoteConfigHelper.config).getString("ANNOUNCEMENT_BUTTON_ACTION").equals("web")) {
                        eventLogger.logEvent("ANNOUNCEMENT_EXTERNAL_SHOWN", "user shown external alert");
                        announcementDialog.show();
                    }
                }
            } else {
                // On any day other than the announcement date, the seen flag is cleared again.
                preferences.setSeenAnnouncement(false);
            }
        } catch (Exception ignored) {
        }

        // Daily app open counter
        AppController controller;
        // First resume of a new day: today's date is written as last_open_day and the counter
        // restarts at 1, so the upgrade check below is skipped for this resume.
        if (!todayDate.equals(lastOpenDate)) {
            controller = preferences;
            try {
                controller = preferences;
                currentTime = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                formattedDate = sdf.format(new Date(currentTime));
            } catch (Exception ignored) {
            }

            ((SharedPreferences.Editor) controller.queue).putString("last_open_day", formattedDate);
            ((SharedPreferences.Editor) controller.queue).apply();
            ((SharedPreferences.Editor) controller.queue).putInt("app_open_count", 1);
            ((SharedPreferences.Editor) controller.queue).apply();
        } else {
            controller = preferences;
            // On the same day the counter goes up by one and wraps back to 1 when it reaches
            // 10000; for example, a stored 9999 becomes 10000 and is stored as 1.
            int count = ((SharedPreferences) controller.target).getInt("app_open_count", 1) + 1;
            if (count >= 10000) count = 1;
            ((SharedPreferences.Editor) controller.queue).putInt("app_open_count", count);
            ((SharedPreferences.Editor) controller.queue).apply();

            // apply updates the in-memory preferences at once, so this read returns the count just
            // written.
            double activeCount = ((SharedPreferences) preferences.target).getInt("app_open_count", 1) * 1.0D;
            // SHOW_UPGRADE_EVERY_X_TIMES must be an integer string, or parseInt throws here
            // outside any try. For example, with 3, the resumes that bring the count to 3, 6, 9
            // and so on show the sheet to a free user when no announcement is showing. With 0, the
            // double modulo gives NaN, which never equals 0, so the sheet never shows.
            double targetCount = Integer.parseInt(((RemoteConfigValues) remoteConfigHelper.config).getString("SHOW_UPGRADE_EVERY_X_TIMES"));

            if (activeCount % targetCount == 0.0D && preferences.isFreeUser() && !announcementDialog.isShowing()) {
                eventLogger.logEvent("REOCCURRING_UPGRADE_PAYWALL_SHOWN", "user show upgrade prompt after some time");
                showPremiumSheet();
            }
        }
    }

    @Override
    public final void onStop() {
        // The billing connection is closed every time the activity stops; startPurchase reconnects
        // with initBilling when the client is not ready.
        super.onStop();
        billingController.endConnection();
    }

    /**
     * A MediaStore row is inserted first so the camera app has a content URI to write the full
     * photo into, and that URI is kept in cameraImageUri for later cleanup. On Android 10 and
     * above, RELATIVE_PATH puts the file under Pictures/TextScan; otherwise the default location
     * is used. Both branches launch the same capture intent.
     */
    public final void openCamera() {
        isExternalActivityOpen = true;
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "TextScan Picture");
        values.put(MediaStore.Images.Media.DESCRIPTION, "text snap picture");

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + "TextScan");

            cameraImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraLauncher.launch(cameraIntent);
        } else {
            cameraImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraLauncher.launch(cameraIntent);
        }
    }
}
