/*
 * Handles the consent form closing: logs any form error and, whenever the consent info allows ad
 * requests, starts ad setup.
 */
package app.ui2;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.dordero.ocr.textscanner.HomeActivity;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final HomeActivity activity;

    public ConsentFormDismissListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("UMP_CONSENT", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
        // This check runs after an error too, so ads start whenever requests are allowed, however
        // the form closed.
        if (activity.consentInfo.canRequestAds()) {
            activity.initAds();
        }
    }
}
