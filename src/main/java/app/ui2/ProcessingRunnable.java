/*
 * Starts text recognition for an image while the extracting dialog is showing. The constructor
 * gathers the activity, the recognition client, the image loader and the dialog's views. run makes
 * the dialog cancelable and hands the asynchronous result to a success handler and a failure
 * handler, each given this instance and the number 25.
 */
package app.ui2;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dordero.ocr.textscanner.HomeActivity;

import app.libversion.AppHelper;
import app.ui.host.MultiTypeHandler;

public final class ProcessingRunnable implements Runnable {
    public final HomeActivity activity;
    public final ImageView combinedView;
    public final LottieAnimationView doneAnimation;
    public final TextView headingText;
    public final image.ImageLoader imageLoader;
    public final LottieAnimationView loadingAnimation;
    public final recognition.AdRequestSource ocrClient;
    public final TextView subtitleText;
    public final TextView actionText;

    public ProcessingRunnable(HomeActivity activity, recognition.AdRequestSource ocrClient, image.ImageLoader imageLoader, LottieAnimationView loadingAnimation, LottieAnimationView doneAnimation, ImageView combinedView, TextView headingText, TextView subtitleText, TextView actionText) {
        this.activity = activity;
        this.ocrClient = ocrClient;
        this.imageLoader = imageLoader;
        this.loadingAnimation = loadingAnimation;
        this.doneAnimation = doneAnimation;
        this.combinedView = combinedView;
        this.headingText = headingText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    public final void run() {
        // The dialog becomes cancelable only once processing starts, just before the task is
        // submitted.
        this.activity.extractingDialog.setCancelable(true);
        // The task returns at once; results arrive later on its listeners, not inside run.
        this.ocrClient.process(this.imageLoader).addOnSuccessListener(new AppHelper(this, 25)).addOnFailureListener(new MultiTypeHandler(this, 25));
    }
}
