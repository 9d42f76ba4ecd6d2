package app.ui2;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;
import com.dordero.ocr.textscanner.HomeActivity;

/**
 * Called whenever the consent form closes, whether or not it failed.
 */
public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final HomeActivity activity;

    public ConsentFormDismissListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        HomeActivity homeActivity = this.activity;
        // An error is only logged. Ads still start below if consent info allows requests.
        if (formError != null) {
            boolean externalActivityOpen = HomeActivity.isExternalActivityOpen;
            Log.w("UMP_CONSENT", String.format("%s: %s", new Object[]{Integer.valueOf(formError.getErrorCode()), formError.getMessage()}));
        }
        if (homeActivity.consentInfo.canRequestAds()) {
            homeActivity.initAds();
        }
    }
}
