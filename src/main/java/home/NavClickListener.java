package home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.R;

import app.ui2.HomeClickListener;

/**
 * Kind 0 opens the gallery picker for one image. Kind 1 starts a website scan: free users first
 * choose between going pro (12) and a rewarded ad (13), paid users go straight to the dialog.
 */
public final class NavClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public NavClickListener(HomeActivity homeActivity, int kind) {
        this.activity = homeActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity homeActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The result goes to galleryLauncher, whose callback starts the crop.
                Intent pickIntent = new Intent();
                pickIntent.setType("image/*");
                pickIntent.setAction("android.intent.action.GET_CONTENT");
                HomeActivity.isExternalActivityOpen = true;
                homeActivity.galleryLauncher.launch(Intent.createChooser(pickIntent, "Select Picture"));
                return;
            default:
                if (!homeActivity.preferences.isFreeUser()) {
                    homeActivity.showWebScanDialog();
                    return;
                }
                // The rewarded ad starts loading before the dialog shows, so it can be ready when
                // watch is tapped.
                homeActivity.loadRewardedAd();
                Dialog dialog = homeActivity.infoDialog;
                dialog.setContentView(R.layout.watch_ad_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.findViewById(R.id.goPro).setOnClickListener(new HomeClickListener(homeActivity, 12));
                dialog.findViewById(R.id.watchAd).setOnClickListener(new HomeClickListener(homeActivity, 13));
                dialog.findViewById(R.id.close).setOnClickListener(new HomeClickListener(homeActivity, 14));
                dialog.show();
                return;
        }
    }
}
