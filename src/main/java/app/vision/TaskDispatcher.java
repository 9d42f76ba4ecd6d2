package app.vision;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.dordero.ocr.textscanner.HomeActivity;
import com.theartofdev.edmodo.cropper.CropImage;

/**
 * kind picks the role: 26 takes the picked gallery image to the crop, 27 runs when the app open
 * ad has finished showing, 29 hears that a purchase was acknowledged.
 */
public final class TaskDispatcher implements ActivityResultCallback<ActivityResult>, Runnable, AcknowledgePurchaseResponseListener {
    public final Object target;
    public final int kind;

    public TaskDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // -1 is RESULT_OK. A cancelled pick does nothing.
        if (result.getResultCode() == -1) {
            HomeActivity homeActivity = (HomeActivity) this.target;
            HomeActivity.isExternalActivityOpen = true;
            CropImage.activity(result.getData().getData()).start(homeActivity);
        }
    }

    /**
     * The user returns to the screen that was under the ad, so nothing more is done.
     */
    @Override
    public final void run() {
    }

    /**
     * The purchase itself was stored before it was acknowledged, so nothing more is done.
     */
    @Override
    public final void onAcknowledged(BillingResult billingResult) {
    }
}
