/*
 * Routes clicks from the home screen and its dialogs to HomeActivity. Each instance carries a
 * fixed action number chosen where it is built, and onClick switches on it to check permissions,
 * open the camera, pickers or code scanner, start sharing or purchases, show or dismiss dialogs,
 * or set up a rewarded-ad offer. Several actions are chained: the default action fills sheetDialog
 * with buttons bound to actions 8, 9 and 11, and actions 9 and 13 record in extractedText which
 * feature the ad unlocks. RewardListener later reads that value and binds actions 6 and 7.
 */
package app.ui2;

import android.graphics.Color;
import android.content.pm.PackageManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dordero.ocr.textscanner.CodeScan;
import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.R;

import prefs.Preferences;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity homeActivity;

    public HomeClickListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        // Loop counter for action 0's rationale check over the two permission names.
        int index = 0;
        switch (action) {
            case 0:
                // Action 0 needs the camera and, below Android Q, write access to external
                // storage; each missing combination gets its own request path before the camera
                // opens.
                if (ContextCompat.checkSelfPermission(homeActivity.getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(homeActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                        // The first permission that needs a rationale shows one dialog for both
                        // permissions. Its Settings button (listener action 3) opens the app's
                        // settings page and its cancel button (action 2) only dismisses.
                        while (index < 2) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(homeActivity, permissions[index])) {
                                new AlertDialog.Builder(homeActivity).setTitle("Camera & Storage Permissions Needed").setMessage("Please enable these permissions in settings to use this feature").setPositiveButton("Settings", new PermissionDialogClickListener(homeActivity, 3)).setNegativeButton("cancel", new PermissionDialogClickListener(homeActivity, 2)).create().show();
                                return;
                            }
                            index++;
                        }
                        // When neither permission needs a rationale, both are requested together
                        // under request code 100.
                        ActivityCompat.requestPermissions(homeActivity, permissions, 100);
                        return;
                    }
                    // Reached when only the camera is missing, either on Android Q or later or
                    // because storage is already granted; request code 101.
                    HomeActivity.requestPermissionOrSettings(homeActivity, "android.permission.CAMERA", "Camera Permission Needed", "This permission is needed to take pictures. Please enable in settings.", 101);
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(homeActivity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                    // Camera is granted but storage is not, below Android Q only; request code
                    // 102.
                    HomeActivity.requestPermissionOrSettings(homeActivity, "android.permission.WRITE_EXTERNAL_STORAGE", "Storage Permission Needed", "This permission is needed to save and process high quality images. Please enable in settings.", 102);
                    return;
                } else {
                    // Every needed permission is present, so the event is logged and the camera
                    // opened.
                    homeActivity.eventLogger.logEvent("CAMERA", "camera scan option selected");
                    homeActivity.openCamera();
                    return;
                }
            case 1:
                new HomeBottomSheet().show(homeActivity.getSupportFragmentManager(), "Bottom Sheet");
                return;
            case 2:
                homeActivity.eventLogger.logEvent("SHARE_APP", "Share App Began");
                // Any exception from building or starting the share chooser is swallowed, so the
                // click then has no visible effect.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "TextScan");
                    intent.putExtra("android.intent.extra.TEXT", "Extract Text from Images with Ease! Download TextScan on Google Play!\nhttps://play.google.com/store/apps/details?id=com.example.ocrscanner");
                    homeActivity.startActivity(Intent.createChooser(intent, "TextScan"));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 3:
                homeActivity.permissionDialog.dismiss();
                return;
            case 4:
                // Action 4 opens the language dialog and action 5 dismisses it.
                homeActivity.showLanguageDialog();
                return;
            case 5:
                homeActivity.languageDialog.dismiss();
                return;
            case 6:
                homeActivity.eventLogger.logEvent("SELECT_IMAGES_REWARDED", "reward ad complete and given");
                // Action 6 comes from the batch reward dialog; it lets the user pick several
                // images and hands the chooser to cropLauncher.
                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                pickIntent.setAction("android.intent.action.GET_CONTENT");
                // The flag is set before launching; LanguageDismissListener actions 1 and 2 set it
                // back to false.
                HomeActivity.isExternalActivityOpen = true;
                homeActivity.cropLauncher.launch(Intent.createChooser(pickIntent, "Select Picture"));
                homeActivity.notificationDialog.dismiss();
                return;
            case 7:
                homeActivity.notificationDialog.dismiss();
                return;
            case 8:
                // Actions 8 and 12 dismiss their offer dialog before showing the premium sheet, so
                // the offer is not left open beneath it.
                homeActivity.eventLogger.logEvent("GO_PRO_BATCH_SCAN", "GO PRO option selected batch scan");
                homeActivity.sheetDialog.dismiss();
                homeActivity.showPremiumSheet();
                return;
            case 9:
                homeActivity.eventLogger.logEvent("WATCH_REWARD_AD", "batch scan ad option selected");
                // The stored tag tells RewardListener.onUserEarnedReward which dialog to open
                // after the ad: "batch" opens the batch reward dialog, and action 13's "web" takes
                // the other branch.
                homeActivity.extractedText = "batch";
                HomeActivity.showRewardedAd(homeActivity);
                return;
            case 10:
                homeActivity.eventLogger.logEvent("PROMO_BANNER", "promo banner clicked");
                // A remote setting decides between the premium sheet and startPurchase with the
                // fixed string. Case 18 repeats this logic.
                if (((Preferences) homeActivity.remoteConfigHelper.settings).isEnabled("PRIORITIZE_PREMIUM_DIALOG")) {
                    homeActivity.showPremiumSheet();
                    return;
                } else {
                    homeActivity.startPurchase("text_snap_soul_cloud_remove_ads");
                    return;
                }
            case 11:
                homeActivity.sheetDialog.dismiss();
                return;
            case 12:
                homeActivity.eventLogger.logEvent("GO_PRO_WEB_SCAN", "GO PRO option selected web scan");
                homeActivity.infoDialog.dismiss();
                homeActivity.showPremiumSheet();
                return;
            case 13:
                homeActivity.eventLogger.logEvent("WATCH_REWARD_AD", "web scan ad option selected");
                homeActivity.extractedText = "web";
                HomeActivity.showRewardedAd(homeActivity);
                return;
            case 14:
                homeActivity.infoDialog.dismiss();
                return;
            case 15:
                homeActivity.webScanDialog.dismiss();
                return;
            // Actions 16, 17, 20 and 21 only dismiss extractingDialog; 19 and 22 also reopen the
            // language dialog.
            case 16:
                homeActivity.extractingDialog.dismiss();
                return;
            case 17:
                homeActivity.extractingDialog.dismiss();
                return;
            case 18:
                homeActivity.eventLogger.logEvent("PRO_CROWN_CLICKED", "pro crown icon clicked");
                if (((Preferences) homeActivity.remoteConfigHelper.settings).isEnabled("PRIORITIZE_PREMIUM_DIALOG")) {
                    homeActivity.showPremiumSheet();
                    return;
                } else {
                    homeActivity.startPurchase("text_snap_soul_cloud_remove_ads");
                    return;
                }
            case 19:
                homeActivity.extractingDialog.dismiss();
                homeActivity.showLanguageDialog();
                return;
            case 20:
                homeActivity.extractingDialog.dismiss();
                return;
            case 21:
                homeActivity.extractingDialog.dismiss();
                return;
            case 22:
                homeActivity.extractingDialog.dismiss();
                homeActivity.showLanguageDialog();
                return;
            case 23:
                homeActivity.openHistory();
                return;
            case 24:
                // The remote setting picks the button's role: exactly "pro" starts a purchase and
                // leaves the announcement dialog open; any other value dismisses it and opens the
                // remote link in a viewer.
                if (((Preferences) homeActivity.remoteConfigHelper.settings).getString("ANNOUNCEMENT_BUTTON_ACTION").equals("pro")) {
                    homeActivity.eventLogger.logEvent("ANNOUNCEMENT_UPGRADE_PURCHASE", "user purchasing upgrade");
                    homeActivity.billingController.purchaseProduct();
                    return;
                }
                homeActivity.announcementDialog.dismiss();
                homeActivity.eventLogger.logEvent("ANNOUNCEMENT_OPEN_WEB", "user opened web link");
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(Uri.parse(((Preferences) homeActivity.remoteConfigHelper.settings).getString("ANNOUNCEMENT_BUTTON_ACTION_LINK")));
                homeActivity.startActivity(viewIntent);
                return;
            case 25:
                homeActivity.announcementDialog.dismiss();
                return;
            case 26:
                homeActivity.eventLogger.logEvent("CODE_SCAN", "code scanner option selected");
                // The code scanner checks only the camera, with its own request code 1101, and
                // logs a second event once it actually starts.
                if (ContextCompat.checkSelfPermission(homeActivity.getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    HomeActivity.requestPermissionOrSettings(homeActivity, "android.permission.CAMERA", "Camera Permission Needed", "This permission is needed to scan QR and Barcodes. Please enable in settings.", 1101);
                    return;
                }
                homeActivity.eventLogger.logEvent("CODE_SCAN", "code scanner started");
                homeActivity.startActivity(new Intent(homeActivity.getApplicationContext(), CodeScan.class));
                homeActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            case 27:
                // PDF picking is offered only while preferences report ads disabled, with the
                // result coming back through settingsLauncher; otherwise the premium sheet is
                // shown.
                if (!homeActivity.preferences.isAdsEnabled()) {
                    homeActivity.eventLogger.logEvent("PDF_SCAN", "user scan document option");
                    Intent pdfIntent = new Intent("android.intent.action.GET_CONTENT");
                    pdfIntent.setType("application/pdf");
                    homeActivity.settingsLauncher.launch(pdfIntent);
                    return;
                }
                homeActivity.showPremiumSheet();
                return;
            // Any action number not listed above lands here: with ads disabled, images are picked
            // straight away; otherwise a rewarded-ad offer is built.
            default:
                if (!homeActivity.preferences.isAdsEnabled()) {
                    Intent imagesIntent = new Intent();
                    imagesIntent.setType("image/*");
                    imagesIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    imagesIntent.setAction("android.intent.action.GET_CONTENT");
                    homeActivity.cropLauncher.launch(Intent.createChooser(imagesIntent, "Select Picture"));
                    return;
                }
                // This starts loading the rewarded ad that action 9, bound below, later shows.
                homeActivity.loadRewardedAd();
                homeActivity.eventLogger.logEvent("BATCH_SCAN", "batch scan option selected");
                // sheetDialog is reused: setContentView replaces its content each time, so earlier
                // views and listeners in it are discarded.
                Dialog dialog = homeActivity.sheetDialog;
                dialog.setContentView(R.layout.watch_ad_dialog);
                // A transparent window background lets only the layout's own background show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView closeIcon = (ImageView) dialog.findViewById(R.id.close);
                Button goProButton = (Button) dialog.findViewById(R.id.goPro);
                Button watchAdButton = (Button) dialog.findViewById(R.id.watchAd);
                // Go Pro maps to action 8, watch ad to 9, and the close icon to 11, which
                // dismisses this same dialog.
                goProButton.setOnClickListener(new HomeClickListener(homeActivity, 8));
                watchAdButton.setOnClickListener(new HomeClickListener(homeActivity, 9));
                closeIcon.setOnClickListener(new HomeClickListener(homeActivity, 11));
                dialog.show();
                return;
        }
    }
}
