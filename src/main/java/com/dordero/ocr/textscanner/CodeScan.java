/*
 * Runs a live barcode-scanning camera screen. onCreate gets a camera provider future that all
 * callers share, and once it resolves, a listener on the main executor takes over; bindCamera
 * attaches preview, analysis and capture use cases to this activity's lifecycle. Analysis uses an
 * analyzer built from an ML Kit barcode client and a ResultListener, and three reusable dialogs
 * can each show a scan result. When ads are enabled, interstitials are loaded up front and shown
 * on back press or through showScanAd; whenever none is ready, another load starts. The menu
 * handlers and bindCamera share menu and cameraBinding, and either may run first.
 */
package com.dordero.ocr.textscanner;

import camera.CameraSelector;
import camera.ImageAnalysis;
import camera.ImageCapture;
import camera.PreviewUseCase;
import camera.ProviderSource;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;

import analysis.AnalyzerConfig;

import async.FutureUtils;

import barcode.ScanResult;

import app.tasks.ActivityHost;
import app.tasks.EventAdapter;

import app.main.AppController;

import builders.LensConfigBuilder;

import callbacks.BindRunnable;

import app.ui.host.MultiTypeHandler;
import app.ui2.DismissListener;
import app.ui2.ScanAdLoadCallback;
import ui.DialogCloseListener;
import app.ui2.TextActionListener;

import config.CameraConfig;
import config.ConfigBuilder;
import config.ConfigFactory;
import config.ConfigHolder;
import config.ConfigKeys;
import config.ConfigSupport;
import config.LensFilter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.rs;

import runtime.AnnotationOptions;

import androidx.activity.result.ActivityResultLauncher;

import executor.ExecutorHolder;

import futures.ChainedFuture;
import futures.FutureChains;
import futures.Mapper;

import haptics.VibrationEffects;

import androidx.activity.result.contract.ActivityResultContracts;

import compat.ContextCompatHelper;

import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import scanner.RequestManager;

import prefs.PreferenceStore;

import provider.CameraBinding;
import provider.CameraInitializer;
import provider.CameraProvider;

import scan.ResultListener;

import history.HistoryRepository;

import history.HistoryEntry;

import support.CompleterTask;
import app.config.RemoteConfigManager;

import listenable.CameraFuture;

public class CodeScan extends ActivityHost {

    /**
     * Shown by showScanAd; while it is null, showScanAd starts a new load instead of showing
     * anything.
     */
    public InterstitialAd scanAd;
    public AdView adView;
    /**
     * Shown on back press when present and ads are enabled; in any other case onBackPressed starts
     * a new load.
     */
    public InterstitialAd backAd;
    public AppController appController;
    public RemoteConfigManager remoteConfigManager;
    public ImageCapture imageCapture;
    public ImageAnalysis imageAnalysis;
    public HistoryEntry lastScanEntry;
    /**
     * Each dialog is created once in onCreate and reused; every show method sets its content view
     * again, so the views and listeners are rebuilt on each call.
     */
    public Dialog dialogURL, dialogProduct, dialogText;
    public RequestManager recognizer;
    public HistoryRepository scanDatabase;
    /**
     * Assigned in onCreateOptionsMenu and null before that, which is why bindCamera checks it; the
     * flash handler uses it unchecked because it only runs after a menu click.
     */
    public Menu menu;
    public PreviewView previewView;
    public View aimPreviewView;
    public CameraSelector cameraSelector;
    public PreviewUseCase preview;

    public FrameLayout scanAdFrameLayout;
    /**
     * Null until bindCamera has run; a flash tap before that reports the flash as unavailable.
     */
    public CameraBinding cameraBinding;

    /**
     * Registered as the activity is constructed, because activity result launchers must be
     * registered before the activity starts; the gallery menu item launches it.
     */
    public final ActivityResultLauncher pickImageLauncher = (ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new EventAdapter(this, 20));

    /**
     * The ad shows only if one is loaded and ads are enabled; in every other case, including ads
     * disabled, a new load starts so a later call has an ad to show.
     */
    public static void showScanAd(final CodeScan codeScan) {
        if (codeScan.scanAd != null && codeScan.appController.isAdsEnabled()) {
            codeScan.scanAd.show(codeScan);
        } else {
            codeScan.loadScanAd();
        }
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it runs the same ad logic as the back
     * key; returning true marks the navigation as handled.
     */
    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    // Builds the preview, analysis and capture use cases and binds them to this activity.
    public final void bindCamera(CameraProvider provider) {
        LensConfigBuilder previewBuilder = new LensConfigBuilder(1);
        ConfigHolder previewConfig = new ConfigHolder(ConfigFactory.create(previewBuilder.config));
        ConfigSupport.validate(previewConfig);
        preview = new PreviewUseCase(previewConfig);
        preview.mode = PreviewUseCase.DEFAULT_MODE;
        // The selector holds a single lens filter and is stored in a field, then passed to
        // bindToLifecycle below.
        LinkedHashSet cameraFilters = new LinkedHashSet();
        cameraFilters.add(new LensFilter(1));
        CameraSelector cameraSelector = new CameraSelector();
        cameraSelector.filters = cameraFilters;
        this.cameraSelector = cameraSelector;
        MultiTypeHandler multiTypeHandler = new MultiTypeHandler(7);
        ((ConfigBuilder) multiTypeHandler.target).set(CameraConfig.BACKPRESSURE_STRATEGY, 0);
        CameraConfig analysisConfig = multiTypeHandler.useCaseConfig();
        ConfigSupport.validate(analysisConfig);
        this.imageAnalysis = new ImageAnalysis(analysisConfig);
        // The main executor is the executor given for the analyzer, and it is fetched once here.
        Executor mainExecutor = ContextCompatHelper.getMainExecutor(this);
        ResultListener scanner = new ResultListener(this, 28);
        AnalyzerConfig analyzerConfig = new AnalyzerConfig();
        analyzerConfig.listener = scanner;
        analyzerConfig.owner = this;
        analyzerConfig.scanner = BarcodeScanning.getClient();
        // Installing the analyzer, starting the worker and recording the analyzer all happen under
        // the analysis lock; startWorker is called only when no analyzer was recorded before, so a
        // repeated bind does not start it a second time.
        synchronized (this.imageAnalysis.lock) {
            rs wrapper = new rs(analyzerConfig, 7);
            this.imageAnalysis.worker.setAnalyzer(mainExecutor, wrapper);
            if (this.imageAnalysis.analyzer == null) {
                this.imageAnalysis.startWorker();
            }
            this.imageAnalysis.analyzer = analyzerConfig;
        }
        final EventAdapter imageCaptureBuilder = new EventAdapter(6);
        // The capture rotation is read from the display's rotation at bind time; a rotation that
        // happens later is not applied here.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        ((ConfigBuilder) imageCaptureBuilder.target).set(ConfigKeys.TARGET_ROTATION, rotation);
        this.imageCapture = imageCaptureBuilder.buildCapture();
        // The preview is given the PreviewView's surface provider before binding, so it has a
        // target as soon as the camera starts.
        this.preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
        // The binding ties all three use cases to this activity's lifecycle, and its camera info
        // and control are what the flash code reads and drives.
        this.cameraBinding = provider.bindToLifecycle(this, this.cameraSelector, this.preview, this.imageAnalysis, this.imageCapture);
        // Item 0 is the flash item, the same item the flash handler updates. A binding that runs
        // before onCreateOptionsMenu finds no menu yet; the menu's flash item then keeps its off icon.
        if (menu != null && !this.cameraBinding.camera.info.hasFlashUnit()) {
            menu.getItem(0).setIcon(ContextCompatHelper.getDrawable(this, R.drawable.ic_flash_off));
        }
    }

    /**
     * Each call builds a new request for the scan ad unit from resources; the loaded ad or the
     * failure is reported to ScanAdLoadCallback.
     */
    public final void loadScanAd() {
        AdRequest request = new AdRequest.Builder().build();
        String scanAdUnit = getApplicationContext().getResources().getString(R.string.codeScannerAd);

        InterstitialAd.load(
            getApplicationContext(),
            scanAdUnit,
            request,
            new ScanAdLoadCallback(this, 1)
        );
    }

    public final void loadBackAd() {
        AdRequest request = new AdRequest.Builder().build();
        String backAdUnit = getApplicationContext().getResources().getString(R.string.transitionAd);
        // When the preference for this key is enabled, the throttled transition unit is used;
        // otherwise the regular transition unit is used.
        String throttleKey = "TRANSITION_AD_THROTTLED";
        String adUnitId = ((PreferenceStore) remoteConfigManager.preferences).isEnabled(throttleKey)
            ? getApplicationContext().getResources().getString(R.string.transitionAdThrottle)
            : backAdUnit;

        InterstitialAd.load(
            getApplicationContext(),
            adUnitId,
            request,
            new ScanAdLoadCallback(this, 0)
        );
    }

    /**
     * Fills the product dialog with the result's display value and wires the header icon, the
     * title and three action icons to TextActionListeners. Each listener gets the title view and
     * its own code, so it acts on the text that is shown.
     */
    public final void showProductDialog(ScanResult scanResult) {
        dialogProduct.setContentView(R.layout.code_product_dialog);
        dialogProduct.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = dialogProduct.findViewById(R.id.close);
        ImageView headerIcon = dialogProduct.findViewById(R.id.headerIcon);
        TextView title = dialogProduct.findViewById(R.id.mainText);
        ImageView action1 = dialogProduct.findViewById(R.id.action1);
        ImageView action2 = dialogProduct.findViewById(R.id.action2);
        ImageView action3 = dialogProduct.findViewById(R.id.action3);
        // If reading the value throws, the title keeps the layout's text and the dialog still
        // shows.
        try {
            title.setText(scanResult.getDisplayValue());
        } catch (Exception ignored) {}
        // Values spanning several lines are start-aligned; a single line keeps the layout's
        // gravity. The lines are counted once the shown dialog has laid the title out.
        title.post(() -> {
            if (title.getLineCount() > 1) {
                title.setGravity(Gravity.START);
            }
        });

        headerIcon.setOnClickListener(new TextActionListener(this, title, 0));

        title.setOnClickListener(new TextActionListener(this, title, 1));

        action1.setOnClickListener(new TextActionListener(this, title, 2));

        action2.setOnClickListener(new TextActionListener(this, title, 3));

        action3.setOnClickListener(new TextActionListener(this, title, 4));

        close.setOnClickListener(new DialogCloseListener(this, 1));

        // A separate dismiss listener is set for each of the three dialogs.
        dialogProduct.setOnDismissListener(new DismissListener(this, 0));

        dialogProduct.show();
    }

    /**
     * Works like showProductDialog on the text layout, except that the header icon gets a
     * DialogCloseListener instead of a text action.
     */
    public final void showTextDialog(ScanResult scanResult) {
        dialogText.setContentView(R.layout.code_text_dialog);
        dialogText.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = dialogText.findViewById(R.id.close);
        ImageView headerIcon = dialogText.findViewById(R.id.headerIcon);
        TextView title = dialogText.findViewById(R.id.mainText);
        ImageView action1 = dialogText.findViewById(R.id.action1);
        ImageView action2 = dialogText.findViewById(R.id.action2);
        ImageView action3 = dialogText.findViewById(R.id.action3);
        try {
            title.setText(scanResult.getDisplayValue());
        } catch (Exception ignored) {}
        title.post(() -> {
            if (title.getLineCount() > 1) {
                title.setGravity(Gravity.START);
            }
        });

        headerIcon.setOnClickListener(new DialogCloseListener(this, 2));

        title.setOnClickListener(new TextActionListener(this, title, 5));

        action1.setOnClickListener(new TextActionListener(this, title, 6));

        action2.setOnClickListener(new TextActionListener(this, title, 7));

        action3.setOnClickListener(new TextActionListener(this, title, 8));

        close.setOnClickListener(new DialogCloseListener(this, 3));

        dialogText.setOnDismissListener(new DismissListener(this, 1));

        dialogText.show();
    }

    /**
     * Shows the result's URL value rather than its display value, with a main action button and
     * two action icons. If reading the URL throws, the title keeps the layout's text.
     */
    public final void showUrlDialog(ScanResult scanResult) {
        dialogURL.setContentView(R.layout.code_url_dialog);
        dialogURL.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView close = dialogURL.findViewById(R.id.close);
        Button mainAction = dialogURL.findViewById(R.id.mainAction);
        ImageView headerIcon = dialogURL.findViewById(R.id.headerIcon);
        TextView title = dialogURL.findViewById(R.id.mainText);
        ImageView action1 = dialogURL.findViewById(R.id.action1);
        ImageView action2 = dialogURL.findViewById(R.id.action2);
        try {
            title.setText(scanResult.getUrl().value);
        } catch (Exception ignored) {}
        title.post(() -> {
            if (title.getLineCount() > 1) {
                title.setGravity(Gravity.START);
            }
        });

        mainAction.setOnClickListener(new TextActionListener(this, title, 9));

        headerIcon.setOnClickListener(new TextActionListener(this, title, 10));

        title.setOnClickListener(new TextActionListener(this, title, 11));

        action1.setOnClickListener(new TextActionListener(this, title, 12));

        action2.setOnClickListener(new TextActionListener(this, title, 13));

        dialogURL.setOnDismissListener(new DismissListener(this, 2));

        close.setOnClickListener(new DialogCloseListener(this, 0));

        dialogURL.show();
    }

    /**
     * On API 26 and above it vibrates with a shared VibrationEffect; older versions take a plain
     * duration of 50 ms.
     */
    public final void vibrate(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffects.defaultEffect());
        } else {
            v.vibrate(50L);
        }
    }

    @Override
    public final void onBackPressed() {
        if (backAd != null && appController.isAdsEnabled()) {
            backAd.show(CodeScan.this);
        } else {
            loadBackAd();
        }
        // super.onBackPressed runs in both branches, so back leaves the screen whether or not an
        // ad is shown.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_code_scan);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        try {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        } catch (Exception ignored) {
        }

        this.scanDatabase = new HistoryRepository(this);
        this.appController = new AppController(this, 13);
        // The analytics instance is fetched but not kept.
        FirebaseAnalytics.getInstance(this);
        this.remoteConfigManager = new RemoteConfigManager(this);
        System.currentTimeMillis();
        // Views and dialogs are looked up before the camera future is chained, so previewView
        // already exists by the time binding runs.
        this.previewView = findViewById(R.id.cameraView);
        this.aimPreviewView = findViewById(R.id.aim);
        this.scanAdFrameLayout = findViewById(R.id.scanAdFrame);
        this.dialogURL = new Dialog(this);
        this.dialogProduct = new Dialog(this);
        this.dialogText = new Dialog(this);
        CameraProvider provider = CameraProvider.INSTANCE;

        // The provider future is created once and shared between callers.
        CameraFuture future;
        // Only the first caller under the provider lock builds the future; later calls, such as a
        // recreated activity, reuse the stored one.
        synchronized (provider.lock) {
            CameraFuture f = provider.future;
            if (f == null) {
                ProviderSource source = new ProviderSource(this);
                f = FutureUtils.create(new CompleterTask(5, provider, source));
                provider.future = f;
            }
            future = f;
        }

        CameraInitializer initializer = new CameraInitializer(this);
        ExecutorHolder executorHolder = AnnotationOptions.directExecutor();
        // CameraInitializer maps the provider future on a direct executor, on whichever thread
        // completes it. The listener then runs on the main executor once the chained future
        // completes.
        ChainedFuture providerFuture = FutureChains.transform(future, new Mapper(initializer), executorHolder);
        providerFuture.addListener(
            new BindRunnable(29, this, providerFuture),
            ContextCompatHelper.getMainExecutor(this));
        // This client is separate from the one created for the analyzer in bindCamera.
        this.recognizer = BarcodeScanning.getClient();
        if (this.appController.isAdsEnabled()) {
            this.scanAdFrameLayout.setVisibility(View.VISIBLE);
            this.adView = new AdView(getApplicationContext());
            this.adView.setAdUnitId(getString(R.string.codeScannerBanner));
            this.scanAdFrameLayout.addView(this.adView);
            AdRequest bannerRequest = new AdRequest.Builder().build();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(outMetrics);
            // The banner width is in dp, the screen's pixel width divided by its density: 1080 px
            // at density 2.625 gives 1080 / 2.625 = 411.43, cast to 411.
            this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, (int) (outMetrics.widthPixels / outMetrics.density)));
            this.adView.loadAd(bannerRequest);
            loadBackAd();
            loadScanAd();
        } else {
            // GONE removes the frame from the layout, so it takes no space.
            this.scanAdFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The menu is saved before inflating; it is the same object, so the flash item is in it
        // once inflate returns.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.camera_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.flash) {
            // Toggles the torch when the camera is bound and has one.
            if (this.cameraBinding != null && this.cameraBinding.camera.info.hasFlashUnit()) {
                // A torch state of 0 turns the torch on and sets the lit icon; any other value
                // turns it off.
                if (this.cameraBinding.camera.info.getTorchState().getValue().intValue() == 0) {
                    this.cameraBinding.camera.control.enableTorch(true);
                    Toast.makeText(getApplicationContext(), "Flash On", Toast.LENGTH_SHORT).show();
                    menu.getItem(0).setIcon(ContextCompatHelper.getDrawable(this, R.drawable.ic_flash));
                } else {
                    this.cameraBinding.camera.control.enableTorch(false);
                    Toast.makeText(getApplicationContext(), "Flash Off", Toast.LENGTH_SHORT).show();
                    menu.getItem(0).setIcon(ContextCompatHelper.getDrawable(this, R.drawable.ic_flash_off));
                }
            } else {
                Toast.makeText(getApplicationContext(), "Flash Unavailable", Toast.LENGTH_SHORT).show();
            }
            // The vibration runs for every flash tap, including the unavailable case.
            vibrate(this);
        } else if (itemId == R.id.gallery) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The flag is set before the chooser opens, and onResume clears it when this screen
            // returns.
            HomeActivity.isExternalActivityOpen = true;
            pickImageLauncher.launch(Intent.createChooser(intent, "Select Picture"));
        }
        // Both items fall through to super, whose result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDestroy() {
        // The banner exists only when ads were enabled at creation.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // IronSource is told about pause and resume along with this activity's lifecycle.
        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        IronSource.onResume(this);
        // Clears the flag set by the gallery launch once this screen is back in front.
        HomeActivity.isExternalActivityOpen = false;
        // Without the camera permission the user is sent to HomeActivity, but this activity is
        // not finished here.
        if (ContextCompatHelper.checkSelfPermission(getApplicationContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        }
    }
}
