/*
 * Starts ResultActivity with the intents the app itself uses and checks what each control does to
 * the history table, the clipboard, started intents, exported files, text-to-speech and ads.
 * History rows are read back through a HistoryRepository that is closed after each read. Exported
 * files land under Documents/TextScan in public external storage. The save dialog's success toast
 * appears only after an animation, which finishAnimation runs to its end by advancing the main
 * looper. payForPremium turns ads off, which these screens treat as a paid user, and only a paid
 * user gets PDF export.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.TextView;

import history.EntryHolder;
import history.HistoryEntry;
import app.main.AppController;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import history.HistoryRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Issue 13: ResultActivity started as the app starts it (extra "results"; from history: history, historyTime). */
@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    /**
     * The period splits this text into two sentences for speech: Invoice 42, and Paid in full with
     * its leading space.
     */
    private static final String TEXT = "Invoice 42. Paid in full";
    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<ResultActivity> start(Intent intent) {
        ActivityController<ResultActivity> controller = Robolectric.buildActivity(ResultActivity.class, intent).setup();
        // Idling after setup lets the work the screen posts while starting run before the caller
        // asserts.
        idle();
        return controller;
    }

    private ResultActivity scan(String text) {
        return start(new Intent(context, ResultActivity.class).putExtra("results", text)).get();
    }

    private List<EntryHolder> rows() {
        // Closing the repository after each read keeps no connection open between assertions.
        try (HistoryRepository repository = new HistoryRepository(context)) {
            return repository.loadAll();
        }
    }

    private static void click(android.view.View view) {
        view.performClick();
        idle();
    }

    private static void menu(ResultActivity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private void payForPremium() {
        // The screens read this setting when they start, which is why the PDF test starts a new
        // screen after paying.
        new AppController(context, 13).setAdsEnabled(false);
    }

    private static File exported(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS + "/TextScan/"), name);
    }

    /** Opens the save dialog with the save button and types the file name. */
    private static Dialog saveDialog(ResultActivity activity, String name) {
        click(activity.findViewById(R.id.saveButton));
        // The newest dialog is the one the save button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.fileName)).setText(name);
        return dialog;
    }

    /** Lets the save animation run to its end. */
    private static void finishAnimation(Dialog dialog) throws InterruptedException {
        // Runs up to 200 rounds. Each round sleeps 100 ms of real time for background work and
        // moves the paused looper clock on by 500 ms so the animation's timed steps run. The loop
        // stops as soon as the dialog closes, and the assertion fails if it never does.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        }
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aScanIsShownAndSavedToHistoryAndAnEditUpdatesItsRowOnPause() {
        // A new scan is written to history as a Document row as soon as the screen starts.
        ActivityController<ResultActivity> controller = start(new Intent(context, ResultActivity.class).putExtra("results", TEXT));
        ResultActivity activity = controller.get();
        assertEquals(TEXT, activity.resultText.getText().toString());
        List<EntryHolder> saved = rows();
        assertEquals(1, saved.size());
        assertEquals("Document", saved.get(0).entry.type);
        assertEquals(TEXT, saved.get(0).entry.content);

        activity.resultText.setText("Invoice 43");
        // On pause the edited text overwrites the same row, and no second row is added.
        controller.pause();
        saved = rows();
        assertEquals(1, saved.size());
        assertEquals("Invoice 43", saved.get(0).entry.content);
    }

    @Test
    public void anItemFromHistoryKeepsItsRowAndNoExtrasShowNoTextFound() {
        try (HistoryRepository repository = new HistoryRepository(context)) {
            // The row exists before the screen starts, as it would for an item opened from
            // history.
            repository.insert(new HistoryEntry("1000", "Document", TEXT));
        }
        ActivityController<ResultActivity> controller = start(new Intent(context, ResultActivity.class)
                .putExtra("results", TEXT).putExtra("history", true).putExtra("historyTime", "1000"));
        // Opening with history set to true and the row's historyTime adds no new row.
        assertEquals(1, rows().size());
        controller.get().resultText.setText("Edited");
        controller.pause();
        assertEquals("Edited", rows().get(0).entry.content);
        // After the edit is saved, the row no longer carries the id 1000.
        assertNotEquals("1000", rows().get(0).entry.id);

        // With no results extra at all, the screen shows the no-text message and pausing adds no
        // row.
        ActivityController<ResultActivity> empty = start(new Intent(context, ResultActivity.class));
        assertTrue(empty.get().resultText.getText().toString().startsWith("No Text Found."));
        empty.pause();
        assertEquals(1, rows().size());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        ResultActivity activity = scan(TEXT);
        click(activity.findViewById(R.id.copyButton));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled TextScan.
        assertEquals("TextScan", clipboard.getPrimaryClip().getDescription().getLabel());
        assertEquals(TEXT, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareOpensAPlainTextChooserWithTheText() {
        ResultActivity activity = scan(TEXT);
        click(activity.findViewById(R.id.shareBtn));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text SEND intent that holds the text in EXTRA_TEXT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void emptyTextIsNotCopiedSharedSavedOrTranslated() {
        ResultActivity activity = scan(TEXT);
        activity.resultText.setText("");
        click(activity.findViewById(R.id.copyButton));
        // Each action on empty text shows a toast instead of acting, and share adds the second
        // toast.
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        assertFalse(((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).hasPrimaryClip());
        click(activity.findViewById(R.id.shareBtn));
        assertEquals(2, ShadowToast.shownToastCount());
        menu(activity, R.id.translate);
        assertEquals("No Text Found", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returning null shows that neither share nor translate started
        // anything.
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.saveButton));
        assertEquals("Nothing to Save", ShadowToast.getTextOfLatestToast());
        // Save shows its toast without opening the dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a visible window, so that the save animation plays
    public void exportAsTextWritesTheFileToDocumentsTextScan() throws Exception {
        ResultActivity activity = scan(TEXT);
        Dialog dialog = saveDialog(activity, "invoice");
        // The text tile writes the file at once, but the success toast waits for the animation.
        click(dialog.findViewById(R.id.textExport));
        File file = exported("invoice.txt");
        assertEquals(TEXT, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        finishAnimation(dialog);
        assertEquals("File Saved: " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // A name that a folder already holds can't be written: no success is shown.
        assertTrue(exported("folder.txt").mkdirs());
        dialog = saveDialog(activity, "folder");
        // The write fails because a folder already holds the name, so the failure toast shows and
        // the dialog stays open with its name field.
        click(dialog.findViewById(R.id.textExport));
        assertEquals("File Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.findViewById(R.id.fileName).isShown());
    }

    @Test
    public void anEmptyFileNameIsRefusedWithARedBorder() {
        // Paying first lets the PDF tile reach the name check instead of opening the premium
        // sheet.
        payForPremium();
        ResultActivity activity = scan(TEXT);
        for (int tile : new int[] {R.id.textExport, R.id.pdfExport}) {
            // Each round opens a new dialog, because the previous one is dismissed at the end of
            // the loop.
            Dialog dialog = saveDialog(activity, "");
            click(dialog.findViewById(tile));
            EditText name = dialog.findViewById(R.id.fileName);
            assertEquals("Filename Required", ShadowToast.getTextOfLatestToast());
            // The red border is checked through the drawable resource that the name field's
            // background was created from.
            assertEquals(R.drawable.search_error_border, shadowOf(name.getBackground()).getCreatedFromResId());
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
        // An empty name would produce these two files, and neither exists.
        assertFalse(exported(".txt").exists());
        assertFalse(exported(".pdf").exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pdfExportIsPremiumAndAPaidUserGetsAPdfHoldingTheText() throws Exception {
        ResultActivity free = scan(TEXT);
        Dialog dialog = saveDialog(free, "free");
        click(dialog.findViewById(R.id.pdfExport));
        // For a free user the PDF tile closes the dialog and adds the premium sheet fragment, and
        // no file is written.
        assertFalse(dialog.isShowing());
        assertTrue(free.getSupportFragmentManager().findFragmentByTag("Premium Sheet").isAdded());
        assertFalse(exported("free.pdf").exists());

        payForPremium();
        // A new screen is started after paying, because the first one was created while the user
        // was free.
        ResultActivity paid = scan(TEXT);
        dialog = saveDialog(paid, "paid");
        click(dialog.findViewById(R.id.pdfExport));
        File file = exported("paid.pdf");
        // The PDF is read back, and the text of its first page must contain the scan.
        PdfReader reader = new PdfReader(file.getAbsolutePath());
        assertTrue(new PdfTextExtractor(reader).getTextFromPage(1).contains(TEXT));
        reader.close();
        finishAnimation(dialog);
        assertEquals("File Saved: " + file.getAbsolutePath(), ShadowToast.getTextOfLatestToast());

        // As with text, a folder holding the PDF name makes the write fail.
        assertTrue(exported("folder.pdf").mkdirs());
        dialog = saveDialog(paid, "folder");
        click(dialog.findViewById(R.id.pdfExport));
        assertEquals("File Not Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.findViewById(R.id.fileName).isShown());
    }

    /** Taps speak and lets the engine report that it is ready. */
    private static TextToSpeech speak(ResultActivity activity) {
        menu(activity, R.id.speak);
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The test calls the engine's init listener itself with SUCCESS, and that call is what
        // lets the screen start speaking.
        shadowOf(engine).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
        return engine;
    }

    @Test
    public void speakReadsTheTextAloudSentenceBySentence() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
        ActivityController<ResultActivity> controller = start(new Intent(context, ResultActivity.class).putExtra("results", TEXT + "\nThanks"));
        // This is the engine the screen created at start; speak replaces it with a new one.
        TextToSpeech idle = controller.get().textToSpeech;
        TextToSpeech engine = speak(controller.get());
        // TEXT plus a newline and Thanks splits at the period and at the newline into three parts.
        // The leading space of the second part shows that parts are not trimmed.
        assertEquals(Arrays.asList("Invoice 42", " Paid in full", "Thanks"), shadowOf(engine).getSpokenTextList());
        assertEquals("Speaking...", ShadowToast.getTextOfLatestToast());
        // Each engine is released: the one it replaces at once, the last one with the screen.
        assertTrue(shadowOf(idle).isShutdown());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void speechFollowsTheOcrLanguageAndStaysSilentWhenItIsMissing() {
        ShadowTextToSpeech.addLanguageAvailability(Locale.JAPANESE);
        // The OCR language setting lives in this preferences file, and language 2 is expected to
        // make the engine speak Japanese.
        context.getSharedPreferences("com.dordero.ocr.textscanner.settings", 0).edit().putInt("language", 2).commit();
        TextToSpeech engine = speak(scan(TEXT));
        assertEquals(Locale.JAPANESE, shadowOf(engine).getCurrentLanguage());
        assertEquals(2, shadowOf(engine).getSpokenTextList().size());

        // With language 3 nothing is spoken, and not even the Speaking toast appears.
        context.getSharedPreferences("com.dordero.ocr.textscanner.settings", 0).edit().putInt("language", 3).commit();
        ShadowToast.reset();
        engine = speak(scan(TEXT));
        assertTrue(shadowOf(engine).getSpokenTextList().isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void translateOpensDeepLWithTheTextOrItsStorePage() {
        ResultActivity activity = scan(TEXT);
        menu(activity, R.id.translate);
        // An installed translator app gets an explicit intent carrying the text under two extras,
        // and the text is also put on the clipboard.
        Intent deepl = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.deepl.mobiletranslator.MiniTranslatorActivity", deepl.getComponent().getClassName());
        assertEquals(TEXT, deepl.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(TEXT, deepl.getStringExtra("key_text_input"));
        assertEquals(TEXT, ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        // Not installed: only a browser/store can take the store page.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.deepl.mobiletranslator"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(store, browser);
        // checkActivities makes starting an intent that nothing resolves throw. The explicit
        // translator intent then fails, and the screen falls back to the store page, which only
        // the registered browser takes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu(activity, R.id.translate);
        assertEquals(store.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals("Download DeepL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterAnInterstitialAFreeUserMayBeOfferedRemoveAds() {
        ResultActivity activity = scan(TEXT);
        // The banner request marks the ad as collapsible at the bottom through the AdMob adapter's
        // extras.
        assertEquals("bottom", activity.bannerAdView.request.networkExtras.get(AdMobAdapter.class).getString("collapsible"));
        // REMOVE_AD_DIALOG_CHANCE (0.5 by default) decides after each interstitial.
        for (int i = 0; i < 40 && !activity.removeAdDialog.isShowing(); i++) {
            // If each copy gives the dialog a 0.5 chance, the odds of all 40 tries missing are
            // near one in 10^12.
            click(activity.findViewById(R.id.copyButton));
        }
        assertTrue(activity.removeAdDialog.isShowing());
        assertEquals("Use the app without ads", ((TextView) activity.removeAdDialog.findViewById(R.id.descriptionText)).getText().toString());
        // Remove ads starts a purchase, which ends cancelled because no purchases are set.
        click(activity.removeAdDialog.findViewById(R.id.removeAds));
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        click(activity.removeAdDialog.findViewById(R.id.close));
        assertFalse(activity.removeAdDialog.isShowing());
    }
}
