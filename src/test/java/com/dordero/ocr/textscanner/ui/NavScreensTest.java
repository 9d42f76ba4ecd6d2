/*
 * Starts the Kotlin MainActivity under Robolectric and drives its drawer, navigation controller
 * and fragments: home, about and results. The front() helper reads the fragment currently shown
 * through the NavHostFragment's child manager, and idle() runs queued main-looper tasks so
 * navigation and fragment transactions finish before that read. Tests cover the gallery and share
 * paths into the CanHub crop activity, the camera permission request and its permanent-denial
 * dialog, text-to-speech on the results screen, and a restored purchase that writes the ads
 * preference. Purchases are seeded through the static BillingClient.setTestPurchases and cleared
 * after every test.
 */
package com.dordero.ocr.textscanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ui.about.AboutFragment;
import com.dordero.ocr.textscanner.ui.home.HomeFragment;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

/** The Kotlin ui.MainActivity (drawer + nav graph) with its fragments, started directly by an intent. */
@RunWith(RobolectricTestRunner.class)
public class NavScreensTest {
    /**
     * The application context, used for cache files, intents and the shared preferences checked by
     * the purchase test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noPurchases() {
        // Cleared after every test because the purchase list is static and would otherwise reach
        // later tests.
        BillingClient.setTestPurchases(Collections.emptyList());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The nav host's primary navigation fragment is the destination on screen, so callers must
     * idle after navigating or they may read the previous one.
     */
    private static Fragment front(MainActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * setup() runs create, start and resume; the extra idle lets the navigation graph show its
     * start destination.
     */
    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    @Test
    public void startsOnHomeAndTheDrawerOpensAbout() {
        MainActivity activity = start();
        assertTrue(front(activity) instanceof HomeFragment);
        assertEquals(R.id.nav_home, activity.navController.getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.camera_btn));
        // With no purchases seeded the home fragment has built an ad request.
        assertNotNull(((HomeFragment) front(activity)).adView.request);

        // Back with the drawer open closes the drawer and stays on the screen.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // openDrawer with animation off makes the open state immediate, so no idling is needed
        // before the back press.
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        NavigationView navView = activity.findViewById(R.id.nav_view);
        // performIdentifierAction returns true only when a handler took the menu item; the idle
        // that follows commits the navigation.
        assertTrue(navView.getMenu().performIdentifierAction(R.id.nav_about, 0));
        idle();
        assertTrue(front(activity) instanceof AboutFragment);
        assertNotNull(activity.findViewById(R.id.developer_logo));
        AboutFragment about = (AboutFragment) front(activity);
        // The about fragment's title field holds the same address the developer logo opens below.
        assertEquals("https://example.com/", about.title);

        // The developer logo opens LOGO_URL.
        activity.findViewById(R.id.developer_logo).performClick();
        // getNextStartedActivity consumes the queued intent, so it must be the logo's view intent
        // and nothing started earlier.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/"), view.getData());

        navView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        idle();
        assertTrue(front(activity) instanceof HomeFragment);
    }

    @Test
    public void resultsShowAndSpeakTheText() {
        MainActivity activity = start();
        Bundle args = new Bundle();
        args.putString("Text", "Hello from the test");
        // The bundle key "Text" is what the results fragment shows in resultText, as the next
        // assertion checks.
        activity.navController.navigate(R.id.action_nav_home_to_nav_results, args, null);
        idle();
        ResultFragment result = (ResultFragment) front(activity);
        assertEquals("Hello from the test", ((TextView) activity.findViewById(R.id.resultText)).getText().toString());

        // English is registered as available before init is reported, so the fragment's init
        // handling can enable the speak button.
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ShadowTextToSpeech tts = shadowOf(result.textToSpeech);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertTrue(result.speakButton.isEnabled());
        result.speakButton.performClick();
        // The engine field is read again after the click and its init reported again, so the
        // spoken-text check does not depend on whether the click kept the same engine.
        shadowOf(result.textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Hello from the test", shadowOf(result.textToSpeech).getLastSpokenText());

        // The results are a top-level destination: up is taken (it opens the drawer) and stays there.
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(R.id.nav_results, activity.navController.getCurrentDestination().getId());
    }

    @Test
    public void galleryImageGoesThroughTheCropToResults() throws Exception {
        MainActivity activity = start();
        // A 40 by 20 bitmap, left blank, is written as a PNG in the cache, giving a file URI that
        // holds no text.
        File image = new File(context.getCacheDir(), "page.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri uri = Uri.fromFile(image);

        activity.findViewById(R.id.gallery_btn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The gallery button starts a GET_CONTENT pick; receiveResult hands back the file URI as
        // if the user chose it.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());
        // A crop result that returns the same file URI, so the blank image goes on to recognition.
        Intent cropped = new Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(uri, uri, null, new float[0], new Rect(), 0, new Rect(), 1));
        shadow.receiveResult(crop, Activity.RESULT_OK, cropped);
        idle();

        assertEquals(R.id.nav_results, activity.navController.getCurrentDestination().getId());
        // For the blank image the results screen shows "No Text Found".
        assertEquals("No Text Found", ((TextView) activity.findViewById(R.id.resultText)).getText().toString());
    }

    @Test
    public void cameraAsksForPermissionsThenTakesAPicture() {
        MainActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.camera_btn).performClick();
        // Both permissions are requested together under request code 123, which the result
        // callback below must echo.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        assertEquals(Arrays.asList(perms), Arrays.asList(request.requestedPermissions));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Grant results of 0 are PERMISSION_GRANTED, matching the grant made on the application
        // shadow, so the capture intent is started at once.
        activity.onRequestPermissionsResult(123, perms, new int[] {0, 0});
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries an output URI for the photo.
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void permissionsDeniedForGoodLeadToTheSettingsNotToAnotherRequest() {
        MainActivity activity = start();
        activity.findViewById(R.id.camera_btn).performClick();
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // No rationale after the denial: the system asks no more.
        activity.onRequestPermissionsResult(123, perms, new int[] {-1, -1});
        // The last request is still code 123, and the next lines expect a dialog instead of a
        // repeated request.
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Earlier started activities are cleared so the next one read is the one the dialog's
        // positive button starts.
        shadowOf(activity).clearNextStartedActivities();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens this app's details page in the system settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void sharedImageGoesToTheCrop() {
        // A shared PNG arrives by ACTION_SEND with EXTRA_STREAM; setup alone, with no clicks,
        // queues the crop activity.
        Intent share = new Intent(context, MainActivity.class).setAction(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/page.png"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.canhub.cropper.CropImageActivity", crop.getComponent().getClassName());
    }

    @Test
    public void restoreWithAPurchaseTurnsAdsOff() throws Exception {
        // A purchase with a token and the acknowledged flag, seeded before start so the purchase
        // restore at startup finds it.
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}", "")));
        start();
        // The read defaults to true, so false proves start wrote the ads setting off.
        assertFalse(context.getSharedPreferences("com.dordero.ocr.textscanner.adsettings", Context.MODE_PRIVATE)
                .getBoolean("ads", true));
    }
}
