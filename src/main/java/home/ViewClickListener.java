package home;

import android.content.Intent;
import android.view.View;

import com.dordero.ocr.textscanner.ui.home.HomeFragment;

/**
 * HomeFragment's buttons: kind 0 is the camera, any other kind picks an image from the gallery
 * (request 2000, which the fragment takes on to the crop).
 */
public final class ViewClickListener implements View.OnClickListener {
    public final HomeFragment fragment;
    public final int kind;

    public ViewClickListener(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                HomeFragment.relaunchCamera(fragment);
                return;
            default:
                Intent pickIntent = new Intent("android.intent.action.GET_CONTENT");
                pickIntent.setType("image/*");
                fragment.startActivityForResult(pickIntent, 2000);
                return;
        }
    }
}
