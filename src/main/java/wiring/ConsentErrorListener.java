/*
 * Logs a failed consent-information update as a warning under UMP_CONSENT, written as the error
 * code, a colon and the message; no retry follows.
 */
package wiring;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * A failed consent update is only logged.
 */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;

    public ConsentErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("UMP_CONSENT", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
    }
}
