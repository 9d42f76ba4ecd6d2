/*
 * One click listener serves two roles, and the mode given at construction picks between them. In
 * mode 0, target is a ResultPresenter, data is a MessageAction and host is an Activity. It reports
 * the click to the presenter's metrics callbacks, opens the action's url in a Chrome custom tab or
 * through a VIEW intent, and then releases the presenter. In any other mode, target is a
 * ResultActivity, data is the filename EditText and host is a LottieAnimationView. It checks
 * premium access, validates the name and writes the result text as a PDF into Documents/TextScan.
 */
package app.result.actions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ResultActivity;

import com.lowagie.text.DocumentException;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;

import messaging.DisplayCallbacks;
import messaging.AnnotationOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.lowagie.text.pdf.PdfWriter;

import app.ui2.PremiumSheet;

import browser.ShapeType;
import browser.LineType;

import wiring.MarkupType;
import wiring.SchedulerSet;

import dispatch.IndexedAction;

import callbacks.MessageCallbacks;

import logging.Logger;

import model.MessageAction;

import reactive.Completion;

import operators.ActionCompletion;

import compat.ContextCompatHelper;

/**
 * The fields are untyped so that one class can hold either mode's objects. onClick casts them for
 * the chosen mode, so passing objects from the wrong mode throws ClassCastException on the first
 * click.
 */
public final class ResultActionListener implements View.OnClickListener {
    public final KeyEvent.Callback host;
    public final Object data;
    public final Object target;
    public final int mode;

    public ResultActionListener(Object target, Object data, KeyEvent.Callback host, int mode) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        KeyEvent.Callback host = this.host;
        Object data = this.data;
        Object target = this.target;
        // Mode 0 opens the action of a clicked message; any other mode exports the text as a PDF.
        switch (mode) {
            default: {
                ResultActivity resultActivity = (ResultActivity) target;
                // When premium is required, nothing is written. The save dialog closes and the
                // premium sheet opens in its place.
                if (resultActivity.purchaseManager.requiresPremium()) {
                    resultActivity.analyticsLogger.logEvent("PDF_EXPORT_BLOCKED", "Attempt to access premium");
                    resultActivity.saveDialog.dismiss();
                    PremiumSheet premiumSheet = resultActivity.premiumSheet;
                    FragmentManager fragments = resultActivity.getSupportFragmentManager();
                    // The sheet is created on first need and cached on the activity. A cached
                    // sheet is shown again only when it is not already visible, so repeated clicks
                    // don't show the same fragment twice.
                    if (premiumSheet == null) {
                        resultActivity.premiumSheet = new PremiumSheet();
                        resultActivity.premiumSheet.show(fragments, "Premium Sheet");
                    } else if (!premiumSheet.isVisible()) {
                        resultActivity.premiumSheet.show(fragments, "Premium Sheet");
                    }
                    return;
                }
                resultActivity.analyticsLogger.logEvent("PDF_EXPORT_SUCCESS", "pdf exported");
                EditText fileNameInput = (EditText) data;
                // Only an empty name is rejected; a name of spaces passes because the test is
                // isEmpty. For example, the name "notes" produces Documents/TextScan/notes.pdf.
                if (fileNameInput.getText().toString().isEmpty()) {
                    fileNameInput.setBackground(ContextCompatHelper.getDrawable(resultActivity, R.drawable.search_error_border));
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(resultActivity, "Filename Required", 0).show();
                } else {
                    fileNameInput.setBackground(ContextCompatHelper.getDrawable(resultActivity, R.drawable.search_border));
                    String text = resultActivity.resultText.getText().toString();
                    String fileName = fileNameInput.getText().toString();
                    // The result of mkdirs is ignored. If the folder cannot be created, the
                    // FileOutputStream constructor throws FileNotFoundException, which the
                    // IOException handler catches.
                    File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/TextScan/");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    File file = new File(directory, fileName + ".pdf");
                    Document document = new Document();
                    String absolutePath;
                    // FileOutputStream truncates an existing file, so exporting under the same
                    // name replaces the earlier PDF. The stream is closed on every branch.
                    try (FileOutputStream out = new FileOutputStream(file.getAbsolutePath())) {
                        // The writer must be bound to the document before open(). close() flushes
                        // the PDF content into the stream before try-with-resources closes the
                        // stream itself.
                        PdfWriter.getInstance(document, out);
                        document.open();
                        // Document metadata entry
                        document.addAuthor("TextScan");
                        document.add(new Paragraph(text));
                        document.close();
                        resultActivity.analyticsLogger.logEvent("FILE_SAVE_SUCCESS", "text file saved occurred");
                        absolutePath = file.getAbsolutePath();
                    }
                    catch (IOException iOException) {
                        resultActivity.analyticsLogger.logEvent("FILE_SAVE_ERROR", "text file error occurred");
                        Toast.makeText(resultActivity, "File Not Saved", 0).show();
                        return;
                    }
                    catch (DocumentException documentException) {
                        resultActivity.analyticsLogger.logEvent("FILE_SAVE_ERROR", "text file error occurred");
                        Toast.makeText(resultActivity, "File Not Saved", 0).show();
                        return;
                    }
                    // Only a written file gets here: after a write error the dialog stays open
                    // with the name, and no success animation plays.
                    resultActivity.saveFileName = absolutePath;
                    // 4 is View.INVISIBLE, so the input keeps its layout space while the animation
                    // (0, View.VISIBLE) plays in its place.
                    fileNameInput.setVisibility(4);
                    LottieAnimationView animationView = (LottieAnimationView) host;
                    animationView.setVisibility(0);
                    animationView.playAnimation();
                }
                return;
            }
            case 0: {
                ResultPresenter resultPresenter = (ResultPresenter) target;
                // Metrics reporting happens only while a listener is attached. The cast assumes
                // that the listener is a MessageCallbacks.
                if (resultPresenter.metricsListener != null) {
                    Logger.debug("Calling callback for click action");
                    DisplayCallbacks listener = resultPresenter.metricsListener;
                    MessageAction action = (MessageAction) data;
                    MessageCallbacks callbacks = (MessageCallbacks) listener;
                    // When data collection is disabled, the click is only logged as not taken.
                    if (!((MarkupType) callbacks.dataCollection).isEnabled()) {
                        callbacks.logNotTaken("message click to metrics logger");
                        new TaskCompletionSource<>().getTask();
                    } else if (action.url != null) {
                        androidx.camera.extensions.internal.sessionprocessor.f_2.y("Attempting to record: message click to metrics logger");
                        IndexedAction recordClick = new IndexedAction(16, callbacks, action);
                        Completion completion = new ActionCompletion(recordClick, 1);
                        if (!callbacks.impressed) {
                            callbacks.markImpressed();
                        }
                        MessageCallbacks.toTask(completion.toDeferred(), ((SchedulerSet) callbacks.schedulers).io);
                    } else {
                        callbacks.dismiss(AnnotationOptions.CLICK);
                    }
                }
                Activity activity = (Activity) host;
                // An action without a url opens nothing; the cleanup below still runs.
                Uri uri = ((MessageAction) data).url == null ? null : Uri.parse(((MessageAction) data).url);
                if (uri != null) {
                    String scheme = uri.getScheme();
                    // Only http and https, compared case-insensitively, try a custom tab. Any
                    // other scheme goes straight to the VIEW intent.
                    if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        // Prefer a Chrome custom tab when Chrome offers the service
                        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");
                        serviceIntent.setPackage("com.android.chrome");
                        // Custom tabs are used only if the Chrome package answers the custom tabs
                        // service query. An empty or null result falls through to the VIEW intent.
                        List<ResolveInfo> services = activity.getPackageManager().queryIntentServices(serviceIntent, 0);
                        if (services != null && !services.isEmpty()) {
                            LineType customTab = new ShapeType().build();
                            Intent tabIntent = customTab.intent;
                            // FLAG_ACTIVITY_NO_HISTORY and FLAG_ACTIVITY_NEW_TASK
                            tabIntent.addFlags(1073741824);
                            tabIntent.addFlags(268435456);
                            customTab.launch(activity, uri);
                            // This branch returns early, so it has to repeat the release-and-clear
                            // steps that end the method.
                            resultPresenter.release(activity);
                            resultPresenter.pending = null;
                            resultPresenter.metricsListener = null;
                            return;
                        }
                    }
                }
                // The uri may be null here. The intent is still built, but it is started only when
                // there is a uri and an activity resolves it; otherwise an error is logged.
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                ResolveInfo resolveInfo = activity.getPackageManager().resolveActivity(viewIntent, 0);
                // FLAG_ACTIVITY_NO_HISTORY and FLAG_ACTIVITY_NEW_TASK
                viewIntent.addFlags(1073741824);
                viewIntent.addFlags(268435456);
                if (uri != null && resolveInfo != null) {
                    activity.startActivity(viewIntent);
                } else {
                    Logger.error("Device cannot resolve intent for: android.intent.action.VIEW");
                }
                // Clearing metricsListener means a later click on the same presenter skips metrics
                // reporting.
                resultPresenter.release(activity);
                resultPresenter.pending = null;
                resultPresenter.metricsListener = null;
            }
        }
    }
}
