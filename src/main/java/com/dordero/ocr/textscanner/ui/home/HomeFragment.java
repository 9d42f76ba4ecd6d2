/*
 * Drives the home screen, where the user picks an image from the camera or the gallery, crops it,
 * and moves on to the results screen. Picking an image is a chain of activity results: camera or
 * gallery output goes into the crop activity, and the cropped image is loaded and passed to the
 * results destination through the NavController. The camera first needs camera and storage
 * permissions, which are asked for together or one at a time, with a settings dialog when a
 * rationale is due. The fragment also connects a BillingClient, turns ads off for purchased items
 * and acknowledges them, shows an adaptive banner when the ads preference allows, fetches remote
 * configuration and logs analytics events. The context field is set in onAttach and the billing
 * client in onViewCreated, and later callbacks rely on both.
 */
package com.dordero.ocr.textscanner.ui.home;

import com.theartofdev.edmodo.cropper.CropImage;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dordero.ocr.textscanner.R;


import d0.ConfigBuilder;
import utils.PermissionsUtil;

import d8.AdsSettings;

import params.AcknowledgeParams;

import androidx.navigation.Navigation;

import permission.PermissionHelper;

import compat.ContextCompatHelper;

import hb.PurchasesUpdatedHandler;

import app.tasks.EventAdapter;

import java.io.IOException;
import java.util.List;

import androidx.navigation.NavController;

import com.android.billingclient.api.BillingClient;

import permissions.PermissionCallbacks;
import permissions.AfterPermissionGranted;

import app.libversion.AppHelper;

import prefs.Preferences;

import app.callback.DispatchListener;
import app.callback.TaskListener;

import home.DialogClickListener;
import home.ViewClickListener;



import y.BillingOptions;



public class HomeFragment extends Fragment implements PermissionCallbacks {

    /**
     * Shared zero value, passed to AcknowledgeParams and used as the camera button's
     * ViewClickListener code.
     */
    public static final int defaultCode = 0;
    /**
     * CAMERA_REQUEST and GALLERY_REQUEST tag the image source in onActivityResult; CROP_REQUEST
     * and CROP_ERROR are compared with the crop activity's request and result codes; CAMERA_COD
     * and STORAGE_COD tag the single-permission requests.
     */
    private static final int CAMERA_REQUEST = 2001, GALLERY_REQUEST = 2000,
            CROP_REQUEST = 203, CROP_ERROR = 204, CAMERA_COD = 1000, STORAGE_COD = 1001;
    /**
     * Content Uri created in openCamera before the camera starts; the camera writes the photo
     * there and onActivityResult later crops from it, so it must keep its value until the result
     * comes back.
     */
    public Uri imageUri;
    public Context context;
    public Preferences remoteConfig;
    public FrameLayout adFrame;
    public FirebaseAnalytics analytics;
    public ImageView cameraButton, galleryButton;
    public NavController navController;
    public BillingClient billingClient;
    /**
     * Receives the callback of the acknowledgePurchase call made in handlePurchase.
     */
    public final EventAdapter purchaseListener = new EventAdapter(this, 24);

    public AdView adView;

    /**
     * Static entry point, so code outside this class can run the private openCamera.
     */
    public static void relaunchCamera(HomeFragment homeFragment) {
        homeFragment.openCamera();
    }

    public final void handlePurchase(Purchase purchase) {
        // A purchase state of 1 turns ads off and any other state turns them back on. Only a
        // purchase that is not yet acknowledged leads to the acknowledge call and the activity
        // recreate, so an already acknowledged purchase just updates the ad setting.
        int state = purchase.getPurchaseState();
        if (state == 1) {
            AdsSettings.setAdsEnabled(context,  false);
            if (!purchase.isAcknowledged()) {
                String purchaseToken = purchase.getPurchaseToken();
                // A null token is rejected before the acknowledge request is built.
                if (purchaseToken == null) throw new IllegalArgumentException("Purchase token must be set");
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams(defaultCode);
                acknowledgeParams.purchaseToken = purchaseToken;
                billingClient.acknowledgePurchase(acknowledgeParams, purchaseListener);
                // Recreating the activity rebuilds the screens under the new ad setting; if the
                // fragment is detached, getActivity returns null and the resulting exception is
                // swallowed.
                try { getActivity().recreate(); }
                catch (Exception ignored) {}
            }
        } else AdsSettings.setAdsEnabled(context, true);
    }

    @Override
    public final void onPermissionsGranted() {}

    @AfterPermissionGranted(123)
    private void openCamera() {

        // Both permissions must be held before the camera starts, because the photo is written
        // into shared media storage.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionsUtil.hasPermissions(context, permissions)) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "TextScan_PIC");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Image to Text");
            // Inserting a MediaStore row reserves the Uri the camera app will fill in; the title
            // and description are stored as that image's metadata.
            imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } else if (ContextCompatHelper.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                && ContextCompatHelper.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // When both permissions are missing they are requested together, unless the system
            // says a rationale should be shown for storage, in which case a dialog sends the user
            // to settings instead.
            if (!PermissionHelper.shouldShowRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) PermissionsUtil.requestPermissions((Activity) context, permissions);
            else new AlertDialog.Builder(context).setTitle("Camera & Storage Permissions Needed")
                        .setMessage("Please enable these permissions in settings to use this feature").setPositiveButton("Settings", new DialogClickListener(this, 0))
                        .setNegativeButton("cancel", new DialogClickListener(this, 5)).create().show();
        } else {
            // Here only one permission is missing, and each missing one goes through its own
            // request method, with either a rationale dialog or a direct request.
            if (ContextCompatHelper.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) requestCameraPermission();
            if (ContextCompatHelper.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) requestStoragePermission();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the fragment's lifetime; onCreateView, the permission helpers and billing all
        // read this field, and the Activity casts assume the host context is an Activity.
        this.context = context;
    }

    public final void requestCameraPermission() {
        // When a rationale is due, a dialog offering settings is shown; otherwise the system
        // permission prompt opens with CAMERA_COD.
        if (PermissionHelper.shouldShowRationale((Activity) context, Manifest.permission.CAMERA))
            new AlertDialog.Builder(context).setTitle("Camera Permission Needed").setMessage("This permission is needed in order to launch the camera. Please enable in settings.")
                    .setPositiveButton("Settings", new DialogClickListener(this, 2)).setNegativeButton("cancel", new DialogClickListener(this, 1))
                    .create().show();
        else PermissionHelper.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA}, CAMERA_COD);
    }

    public final void requestStoragePermission() {
        // Same pattern as the camera request, using the storage permission and STORAGE_COD.
        if (PermissionHelper.shouldShowRationale((Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            new AlertDialog.Builder(context).setTitle("Storage Permission Needed").setMessage("This permission is needed to scan high quality images for accurate text " +
                    "results. Please enable in settings.")
                    .setPositiveButton("Settings", new DialogClickListener(this, 4)).setNegativeButton("cancel", new DialogClickListener(this, 3))
                    .create().show();
        else PermissionHelper.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_COD);
    }

    @Override
    public final void onPermissionsDenied(List<String> permissions) {
        // Only a permanently denied permission leads anywhere; each permission still denied is
        // then passed to its own request method.
        if (PermissionsUtil.somePermissionPermanentlyDenied((Activity) context, permissions)) {
            if (ContextCompatHelper.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) requestCameraPermission();
            if (ContextCompatHelper.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) requestStoragePermission();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeView = inflater.inflate(R.layout.fragment_home, container, false);

        cameraButton = homeView.findViewById(R.id.camera_btn);
        galleryButton = homeView.findViewById(R.id.gallery_btn);
        ConstraintLayout layout = homeView.findViewById(R.id.homeLayout);

        // Check if premium/ads should be shown
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.dordero.ocr.textscanner.adsettings", Context.MODE_PRIVATE);
        // A missing key reads as true, so the banner shows until the ads flag is stored as false.
        if (sharedPreferences.getBoolean("ads", true)) {
            adFrame = homeView.findViewById(R.id.homeAdFrame);
            adView = new AdView(context);
            adView.setAdUnitId(getString(R.string.homeBanner));
            adFrame.addView(adView);

            AdRequest adRequest = new AdRequest.Builder().build();

            // Determine the screen width (less decorations) to use for the ad width.
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // Get adaptive ad size and set it on the ad view.
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The adaptive banner needs its width in density-independent pixels; for example, 1080
            // pixels at density 3.0 gives an adWidth of 360.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }
        return homeView;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results go to PermissionsUtil with this fragment as the PermissionCallbacks target.
        PermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results crop the Uri returned in the intent data, while camera results crop
        // imageUri, since the camera returned its image through the Uri it was given; both start
        // the crop activity under CROP_REQUEST.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == GALLERY_REQUEST) {
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                cropBuilder.configure();
                startActivityForResult(cropBuilder.getIntent(context), CROP_REQUEST);
            }

            if (requestCode == CAMERA_REQUEST) {
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(imageUri);
                cropBuilder.configure();
                startActivityForResult(cropBuilder.getIntent(context), CROP_REQUEST);
            }
        }
        // The crop result is checked whatever the outer result code, so a crop error code still
        // reaches the toast below.
        if (requestCode == CROP_REQUEST) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = result.uri;
                Bundle bundle;
                try {
                    // The bitmap is loaded only to confirm that the cropped image can be read; an
                    // IOException shows a toast and returns before any navigation.
                    MediaStore.Images.Media.getBitmap(context.getContentResolver(), resultUri);
                    bundle = new Bundle();
                    // The results screen receives placeholder text under the key Text.
                    bundle.putString("Text", "No Text Found");

                    // Get the current fragment, and navigate based on which one it is
                    int destinationId = navController.getCurrentDestination().getId();

                    if (destinationId == R.id.nav_home)
                        navController.navigate(R.id.action_nav_home_to_nav_results, bundle, null);

                    else if (destinationId == R.id.nav_about)
                        navController.navigate(R.id.action_nav_about_to_nav_results, bundle, null);
                } catch (IOException e) {
                    Toast.makeText(context, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
                    return;
                }

                // Try each results action; failures are ignored
                try { navController.navigate(R.id.action_nav_home_to_nav_results, bundle, null); }
                catch (Exception ignored) {}
                try { navController.navigate(R.id.action_nav_about_to_nav_results, bundle, null); }
                catch (Exception ignored) {}

            } else if (resultCode == CROP_ERROR) {
                Toast.makeText(context, "Something went wrong. Make sure to use a clear image.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResume() {
        // billingClient is created in onViewCreated, which the fragment lifecycle runs before
        // onResume, so in-app purchases are queried again on every resume.
        billingClient.queryPurchases("inapp", new DispatchListener(this, 2));
        super.onResume();
    }

    @Override
    public final void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        // The NavController comes from the created view and is used later when crop results
        // navigate.
        navController = Navigation.findNavController(v);

        Context context =
                this.context;

        PurchasesUpdatedHandler listener =
                new PurchasesUpdatedHandler(this, 24);

        // pendingPurchases is set before the checks below, which throw IllegalArgumentException
        // for a null context or for options without pending-purchase support.
        BillingOptions options = new BillingOptions();

        options.pendingPurchases =
                true;

        options.secondaryFlag =
                false;

        if (context == null)
            throw
                    new IllegalArgumentException(
                            "Please provide a valid Context.");

        if (!options.pendingPurchases)
            throw
                    new IllegalArgumentException(
                            "Pending purchases for one-time products must be supported.");

        // Purchase updates go to the PurchasesUpdatedHandler built above; startConnection then
        // begins the asynchronous connection and reports to AppHelper.
        this.billingClient =

                new BillingClient(options, context, listener);

        BillingClient billingClient =

                this.billingClient;

        billingClient.

                startConnection (

                        new AppHelper (this, 28));

        this.remoteConfig =
                Preferences.getInstance();

        // Same remote configuration fetch as on the About screen, with its completion handled by a
        // TaskListener.
        ConfigBuilder builder = new ConfigBuilder();

        builder.setFetchInterval(43200L);

        ConfigBuilder configSettings = builder.build();

        remoteConfig.setConfigSettings(configSettings);

        remoteConfig.fetch();

        remoteConfig.getTask().addOnCompleteListener(new TaskListener(this, 3));

        // Logs a screen view named after this class, plus a separate START_APP event with a short
        // description.
        analytics = FirebaseAnalytics.getInstance(this.context);

        Bundle bundle1 = new Bundle();

        bundle1.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle1.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());

        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle1);

        Bundle bundle2 = new Bundle();

        bundle2.putString("log_description", "main page of app created");

        analytics.logEvent("START_APP", bundle2);

        // The camera button uses code 0 (defaultCode) and the gallery button code 1 on the shared
        // ViewClickListener; both buttons were found in onCreateView, which runs before this
        // method.
        cameraButton.setOnClickListener(new ViewClickListener(this, defaultCode));
        galleryButton.setOnClickListener(new ViewClickListener(this, 1));
    }
}
