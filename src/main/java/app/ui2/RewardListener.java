/*
 * Serves two callbacks for HomeActivity: an activity result that starts cropping the captured
 * camera image, and the rewarded-ad reward that opens the feature the ad unlocked.
 */
package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.R;

public final class RewardListener implements ActivityResultCallback, OnUserEarnedRewardListener {
    public final HomeActivity homeActivity;

    public RewardListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Cancelled or failed results do nothing.
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            HomeActivity.isExternalActivityOpen = true;
            homeActivity.pendingTempImageType = 20;
            com.theartofdev.edmodo.cropper.CropImage.ActivityBuilder cropRequest = com.theartofdev.edmodo.cropper.CropImage.activity(homeActivity.cameraImageUri);
            cropRequest.A();
            cropRequest.start(homeActivity);
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // The reward amount is read but not used, so any reward unlocks the feature.
        rewardItem.getAmount();
        // HomeClickListener action 9 sets "batch" and action 13 sets "web"; anything other than
        // "batch" takes the web scan branch.
        if (homeActivity.extractedText.equals("batch")) {
            homeActivity.sheetDialog.dismiss();
            Dialog dialog = homeActivity.notificationDialog;
            // notificationDialog is refilled with the batch reward layout; select images maps to
            // action 6 and close to action 7.
            dialog.setContentView(R.layout.batch_scan_reward_dialog);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ImageView closeIcon = (ImageView) dialog.findViewById(R.id.close);
            Button selectImagesButton = (Button) dialog.findViewById(R.id.selectImages);
            selectImagesButton.setOnClickListener(new HomeClickListener(homeActivity, 6));
            closeIcon.setOnClickListener(new HomeClickListener(homeActivity, 7));
            dialog.show();
        } else {
            homeActivity.infoDialog.dismiss();
            homeActivity.showWebScanDialog();
        }
        // A new rewarded ad starts loading after each reward so the next offer has one.
        homeActivity.loadRewardedAd();
        homeActivity.eventLogger.logEvent("REWARD_AD_GRANTED", "user watched rewarded ad and got reward");
    }
}
