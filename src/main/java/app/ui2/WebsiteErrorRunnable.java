/*
 * Updates HomeActivity's web scan dialog after a webpage has been processed, using the activity
 * taken from host.target. Option 0 always shows the error state. Any other option opens
 * ResultActivity when text was found and otherwise shows the same error state. Every path
 * re-enables the close button and lets the dialog be cancelled.
 */
package app.ui2;

import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ResultActivity;

import app.dispatch.DispatchRunnable;

public final class WebsiteErrorRunnable implements Runnable {
    public final int option;
    public final DispatchRunnable host;

    public WebsiteErrorRunnable(DispatchRunnable host, int option) {
        this.option = option;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (option) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) host.target;
                homeActivity.dialogTitle.setText("Enter Website URL");
                // 4 and 0 are View.INVISIBLE and View.VISIBLE: the progress animation is hidden
                // and the URL input is shown again.
                homeActivity.websiteAnimation.setVisibility(4);
                homeActivity.webSection.setVisibility(0);
                // The input gets the error border and hint, and the submit button is restyled so a
                // retry goes through the same button.
                homeActivity.webSection.setBackground(ContextCompat.getDrawable(homeActivity.getApplicationContext(), R.drawable.search_error_border));
                homeActivity.hintText.setText("Error Processing Webpage");
                homeActivity.submitUrlButton.setBackground(ContextCompat.getDrawable(homeActivity.getApplicationContext(), R.drawable.cancel_button));
                homeActivity.submitUrlButton.setText("Try Again");
                // Closing is allowed again, so the user can leave the dialog after the failure.
                homeActivity.closeButton.setEnabled(true);
                homeActivity.webScanDialog.setCancelable(true);
                androidx.camera.extensions.internal.sessionprocessor.f_2.c(homeActivity.getApplicationContext(), homeActivity.webSection, R.anim.fade_in, 0L);
                return;
            default:
                HomeActivity targetActivity = (HomeActivity) host.target;
                // Both outcomes below need the dialog closable, so this is done before branching.
                targetActivity.webScanDialog.setCancelable(true);
                targetActivity.closeButton.setEnabled(true);
                // A non-empty pendingQuery counts as success: the dialog closes and the text goes
                // to ResultActivity under the "results" extra.
                if (targetActivity.pendingQuery.length() > 0) {
                    targetActivity.webScanDialog.dismiss();
                    Intent intent = new Intent(targetActivity.getApplicationContext(), ResultActivity.class);
                    intent.putExtra("results", targetActivity.pendingQuery);
                    targetActivity.startActivity(intent);
                    targetActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return;
                }
                // With no text, the log records it and the error state is shown, matching option 0
                // except for the hint's lowercase wording.
                Log.i("WEBSITE_TEXT", targetActivity.pendingQuery);
                targetActivity.dialogTitle.setText("Enter Website URL");
                targetActivity.websiteAnimation.setVisibility(4);
                targetActivity.webSection.setVisibility(0);
                targetActivity.webSection.setBackground(ContextCompat.getDrawable(targetActivity.getApplicationContext(), R.drawable.search_error_border));
                targetActivity.hintText.setText("Error processing webpage");
                targetActivity.submitUrlButton.setBackground(ContextCompat.getDrawable(targetActivity.getApplicationContext(), R.drawable.cancel_button));
                targetActivity.submitUrlButton.setText("Try Again");
                targetActivity.closeButton.setEnabled(true);
                targetActivity.webScanDialog.setCancelable(true);
                androidx.camera.extensions.internal.sessionprocessor.f_2.c(targetActivity.getApplicationContext(), targetActivity.webSection, R.anim.fade_in, 0L);
                return;
        }
    }
}
