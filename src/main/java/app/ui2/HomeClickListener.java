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

/**
 * One listener serves many home controls. The action passed at construction picks the case below,
 * and unlisted values fall to the default batch-pick branch.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeActivity activity;

    public HomeClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int index = 0;
        switch (action) {
            case 0:
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    // Storage permission is checked only below API 29. On newer levels, only the
                    // camera matters.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
                        // If either permission needs a rationale, a settings dialog replaces the
                        // request. In PermissionDialogClickListener, 3 falls to its default and
                        // opens app settings, while 2 dismisses.
                        while (index < 2) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                                new AlertDialog.Builder(activity).setTitle("Camera & Storage Permissions Needed").setMessage("Please enable these permissions in settings to use this feature").setPositiveButton("Settings", new PermissionDialogClickListener(activity, 3)).setNegativeButton("cancel", new PermissionDialogClickListener(activity, 2)).create().show();
                                return;
                            }
                            index++;
                        }
                        // Request code 100 marks the combined request. The single-permission
                        // requests use 101, 102 and 1101.
                        ActivityCompat.requestPermissions(activity, permissions, 100);
                        return;
                    }
                    // Reached when the camera is denied and storage is granted or not needed.
                    HomeActivity.requestPermissionOrSettings(activity, "android.permission.CAMERA", "Camera Permission Needed", "This permission is needed to take pictures. Please enable in settings.", 101);
                    return;
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED) {
                    HomeActivity.requestPermissionOrSettings(activity, "android.permission.WRITE_EXTERNAL_STORAGE", "Storage Permission Needed", "This permission is needed to save and process high quality images. Please enable in settings.", 102);
                    return;
                } else {
                    // The camera opens only once every required permission is granted.
                    activity.eventLogger.logEvent("CAMERA", "camera scan option selected");
                    activity.openCamera();
                    return;
                }
            case 1:
                new HomeBottomSheet().show(activity.getSupportFragmentManager(), "Bottom Sheet");
                return;
            case 2:
                activity.eventLogger.logEvent("SHARE_APP", "Share App Began");
                // Any failure starting the share chooser is dropped without feedback.
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", "TextScan");
                    intent.putExtra("android.intent.extra.TEXT", "Extract Text from Images with Ease! Download TextScan on Google Play!\nhttps://play.google.com/store/apps/details?id=com.example.ocrscanner");
                    activity.startActivity(Intent.createChooser(intent, "TextScan"));
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 3:
                activity.permissionDialog.dismiss();
                return;
            case 4:
                activity.showLanguageDialog();
                return;
            case 5:
                activity.languageDialog.dismiss();
                return;
            case 6:
                // Runs from the batch reward dialog. The flag is set before launch, and
                // LanguageDismissListener cases 1 and 2 clear it.
                activity.eventLogger.logEvent("SELECT_IMAGES_REWARDED", "reward ad complete and given");
                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                pickIntent.setAction("android.intent.action.GET_CONTENT");
                HomeActivity.isExternalActivityOpen = true;
                activity.cropLauncher.launch(Intent.createChooser(pickIntent, "Select Picture"));
                activity.notificationDialog.dismiss();
                return;
            case 7:
                activity.notificationDialog.dismiss();
                return;
            case 8:
                activity.eventLogger.logEvent("GO_PRO_BATCH_SCAN", "GO PRO option selected batch scan");
                activity.sheetDialog.dismiss();
                activity.showPremiumSheet();
                return;
            case 9:
                activity.eventLogger.logEvent("WATCH_REWARD_AD", "batch scan ad option selected");
                // RewardListener reads this value. "batch" shows the batch dialog, and any other
                // value takes the web-scan path.
                activity.extractedText = "batch";
                HomeActivity.showRewardedAd(activity);
                return;
            case 10:
                activity.eventLogger.logEvent("PROMO_BANNER", "promo banner clicked");
                // A remote setting decides between the premium sheet and setScanLanguage with the
                // fixed string. Case 18 repeats this logic.
                if (((Preferences) activity.remoteConfigHelper.settings).isEnabled("PRIORITIZE_PREMIUM_DIALOG")) {
                    activity.showPremiumSheet();
                    return;
                } else {
                    activity.setScanLanguage("text_snap_soul_cloud_remove_ads");
                    return;
                }
            case 11:
                activity.sheetDialog.dismiss();
                return;
            case 12:
                activity.eventLogger.logEvent("GO_PRO_WEB_SCAN", "GO PRO option selected web scan");
                activity.infoDialog.dismiss();
                activity.showPremiumSheet();
                return;
            case 13:
                activity.eventLogger.logEvent("WATCH_REWARD_AD", "web scan ad option selected");
                activity.extractedText = "web";
                HomeActivity.showRewardedAd(activity);
                return;
            case 14:
                activity.infoDialog.dismiss();
                return;
            case 15:
                activity.webScanDialog.dismiss();
                return;
            case 16:
                activity.extractingDialog.dismiss();
                return;
            case 17:
                activity.extractingDialog.dismiss();
                return;
            case 18:
                activity.eventLogger.logEvent("PRO_CROWN_CLICKED", "pro crown icon clicked");
                if (((Preferences) activity.remoteConfigHelper.settings).isEnabled("PRIORITIZE_PREMIUM_DIALOG")) {
                    activity.showPremiumSheet();
                    return;
                } else {
                    activity.setScanLanguage("text_snap_soul_cloud_remove_ads");
                    return;
                }
            case 19:
                activity.extractingDialog.dismiss();
                activity.showLanguageDialog();
                return;
            case 20:
                activity.extractingDialog.dismiss();
                return;
            case 21:
                activity.extractingDialog.dismiss();
                return;
            case 22:
                activity.extractingDialog.dismiss();
                activity.showLanguageDialog();
                return;
            case 23:
                activity.openHistory();
                return;
            case 24:
                // For "pro" the purchase starts and the announcement dialog stays open. Any other
                // value dismisses it and opens the configured link.
                if (((Preferences) activity.remoteConfigHelper.settings).getString("ANNOUNCEMENT_BUTTON_ACTION").equals("pro")) {
                    activity.eventLogger.logEvent("ANNOUNCEMENT_UPGRADE_PURCHASE", "user purchasing upgrade");
                    activity.ocrManager.purchaseProduct();
                    return;
                }
                activity.announcementDialog.dismiss();
                activity.eventLogger.logEvent("ANNOUNCEMENT_OPEN_WEB", "user opened web link");
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // The link is used exactly as the remote setting gives it.
                viewIntent.setData(Uri.parse(((Preferences) activity.remoteConfigHelper.settings).getString("ANNOUNCEMENT_BUTTON_ACTION_LINK")));
                activity.startActivity(viewIntent);
                return;
            case 25:
                activity.announcementDialog.dismiss();
                return;
            case 26:
                activity.eventLogger.logEvent("CODE_SCAN", "code scanner option selected");
                if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_DENIED) {
                    HomeActivity.requestPermissionOrSettings(activity, "android.permission.CAMERA", "Camera Permission Needed", "This permission is needed to scan QR and Barcodes. Please enable in settings.", 1101);
                    return;
                }
                activity.eventLogger.logEvent("CODE_SCAN", "code scanner started");
                activity.startActivity(new Intent(activity.getApplicationContext(), CodeScan.class));
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                return;
            case 27:
                // PDF picking is offered only with ads disabled. Otherwise the premium sheet is
                // shown, and the result goes to settingsLauncher.
                if (!activity.preferences.isAdsEnabled()) {
                    activity.eventLogger.logEvent("PDF_SCAN", "user scan document option");
                    Intent pdfIntent = new Intent("android.intent.action.GET_CONTENT");
                    pdfIntent.setType("application/pdf");
                    activity.settingsLauncher.launch(pdfIntent);
                    return;
                }
                activity.showPremiumSheet();
                return;
            default:
                // Without ads, the multi-image picker opens directly. With ads, a dialog offers Go
                // Pro (8), watch ad (9) or close (11).
                if (!activity.preferences.isAdsEnabled()) {
                    Intent imagesIntent = new Intent();
                    imagesIntent.setType("image/*");
                    imagesIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                    imagesIntent.setAction("android.intent.action.GET_CONTENT");
                    activity.cropLauncher.launch(Intent.createChooser(imagesIntent, "Select Picture"));
                    return;
                }
                // The rewarded ad starts loading before the dialog shows, so it can be ready when
                // watch is tapped.
                activity.loadRewardedAd();
                activity.eventLogger.logEvent("BATCH_SCAN", "batch scan option selected");
                Dialog dialog = activity.sheetDialog;
                dialog.setContentView(R.layout.watch_ad_dialog);
                // A transparent window background lets only the layout's own background show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The close id comes from a different R class than the buttons. It must resolve
                // inside watch_ad_dialog, or setOnClickListener below gets null.
                ImageView closeIcon = (ImageView) dialog.findViewById(R.id.close);
                Button goProButton = (Button) dialog.findViewById(R.id.goPro);
                Button watchAdButton = (Button) dialog.findViewById(R.id.watchAd);
                goProButton.setOnClickListener(new HomeClickListener(activity, 8));
                watchAdButton.setOnClickListener(new HomeClickListener(activity, 9));
                closeIcon.setOnClickListener(new HomeClickListener(activity, 11));
                dialog.show();
                return;
        }
    }
}
