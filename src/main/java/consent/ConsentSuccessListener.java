package consent;

import com.dordero.ocr.textscanner.HomeActivity;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.ui2.ConsentFormDismissListener;

/**
 * Once the consent information is up to date, the consent form is shown if one is required; when
 * it closes, ConsentFormDismissListener starts the ads.
 */
public final class ConsentSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final HomeActivity activity;
    public final int kind;

    public ConsentSuccessListener(HomeActivity homeActivity, int kind) {
        this.activity = homeActivity;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ConsentFormDismissListener(this.activity));
    }
}
