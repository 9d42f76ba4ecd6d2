/*
 * Robolectric tests that drive each of HomeActivity's text sources end to end. The camera and the
 * pickers are answered with receiveResult, and the cropper's answer is built by hand. Text is
 * recognized from real PNGs and PDFs written to a TemporaryFolder. Each test then waits for the
 * ResultActivity intent, opens that screen, and checks its text against the single row saved
 * through HistoryRepository. Recognition finishes outside the main looper, so results are polled
 * in real time, and billing purchases are static state that is cleared after every test.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.lowagie.text.Document;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;
import com.theartofdev.edmodo.cropper.CropImage;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import history.EntryHolder;
import history.HistoryRepository;

/** Issue 11: text from a camera photo, a gallery image, a shared image, a batch of images and a PDF. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextScanTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void resetBilling() {
        // Test purchases persist across tests, so they are cleared to keep later tests on a free
        // user.
        BillingClient.setTestPurchases(new ArrayList<>());
    }

    private static HomeActivity home(Intent intent) {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static HomeActivity home() {
        return home(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("FROM_ACTIVITY", "SPLASH"));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of black words on white, as a file Uri. */
    private Uri image(String words) throws Exception {
        // 1000 × 220 pixels leaves room for 72-pixel text on a baseline at y = 140.
        Bitmap bitmap = Bitmap.createBitmap(1000, 220, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(72);
        new Canvas(bitmap).drawText(words, 40, 140, paint);
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect on the pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The cropper's answer to request 203: the cropped image saved at {@code cropped}. */
    private static void crop(HomeActivity activity, Uri cropped) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, request.requestCode);
        // Only the cropped Uri is set in the result; the other fields are empty or zero.
        Intent data = new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                new com.canhub.cropper.CropImage.ActivityResult(null, cropped, null, new float[0], new Rect(), 0, new Rect(), 1));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks once first, then polls up to 200 times at 100 ms, about 20 seconds of real time,
        // advancing the looper on each pass; fails with "timed out".
        boolean reached = done.getAsBoolean();
        for (int i = 0; i < 200 && !reached; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            reached = done.getAsBoolean();
        }
        assertTrue("timed out", reached);
    }

    /** The next started result screen, skipping the pickers and the cropper. */
    private static Intent started(HomeActivity activity) {
        // Drains started intents, skipping pickers and the cropper, until a result screen is
        // found; the skipped ones are consumed, and null means none was started.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(ResultActivity.class.getName())) return next;
        }
        return null;
    }

    /** Waits for the result screen, opens it with the app's intent and returns the text it shows. */
    private static String result(HomeActivity activity) throws InterruptedException {
        // A one-element array lets the lambda hand the found intent back.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = started(activity)) != null);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next[0]).setup().get();
        return ((TextView) result.findViewById(R.id.resultText)).getText().toString();
    }

    private static String history() {
        ArrayList<EntryHolder> rows = new HistoryRepository(RuntimeEnvironment.getApplication()).loadAll();
        // Each test saves exactly one scan, so more or fewer rows fail here.
        assertEquals(1, rows.size());
        return rows.get(0).entry.content;
    }

    private static void assertRead(String text, String... words) {
        // Compares in upper case because recognition may change the letter case; the full text is
        // the failure message.
        for (String word : words) assertTrue(text, text.toUpperCase().contains(word));
    }

    @Test
    public void cameraPhotoIsCroppedReadShownAndSaved() throws Exception {
        HomeActivity activity = home();
        // With the permission granted first, the click goes straight to the capture intent rather
        // than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(activity, R.id.camera_btn);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The photo is written to the EXTRA_OUTPUT Uri, so the result carries no data.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);

        crop(activity, image("CAMERA WORDS"));
        String text = result(activity);
        assertRead(text, "CAMERA", "WORDS");
        // History stores exactly the text the result screen shows.
        assertEquals(text, history());
    }

    @Test
    public void galleryImageIsCroppedReadAndSaved() throws Exception {
        HomeActivity activity = home();
        click(activity, R.id.gallery_btn);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        // The picked image is a separate file from the cropped one below; only the cropped one is
        // read.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(image("GALLERY PICTURE")));

        crop(activity, image("GALLERY PICTURE"));
        assertRead(result(activity), "GALLERY", "PICTURE");
        assertRead(history(), "GALLERY", "PICTURE");
    }

    @Test
    public void sharedImageIsCroppedAndRead() throws Exception {
        Uri shared = image("SHARED PHOTO");
        // An ACTION_SEND image goes straight to the cropper, with no picker.
        HomeActivity activity = home(new Intent(Intent.ACTION_SEND).setType("image/png")
                .setClassName(RuntimeEnvironment.getApplication(), HomeActivity.class.getName())
                .putExtra(Intent.EXTRA_STREAM, shared));
        crop(activity, shared);
        assertRead(result(activity), "SHARED", "PHOTO");
        assertRead(history(), "SHARED", "PHOTO");
    }

    @Test
    public void imageWithoutTextShowsTheErrorInTheDialog() throws Exception {
        HomeActivity activity = home();
        click(activity, R.id.gallery_btn);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // An empty string draws nothing, leaving a plain white image.
        Uri blank = image("");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(blank));
        crop(activity, blank);

        TextView status = activity.extractingDialog.findViewById(R.id.extractText);
        await(() -> status.getText().toString().startsWith("Error Extracting Text"));
        // On failure, the dialog stays open with the error, and no result screen starts.
        assertTrue(activity.extractingDialog.isShowing());
        assertNull(started(activity));
    }

    @Test
    public void deniedCameraIsRequestedThenExplainedWithSettings() throws Exception {
        HomeActivity activity = home();
        click(activity, R.id.camera_btn);
        // Without the permission, the first click requests it with code 101.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once a rationale is due, the click shows an explanation; its positive button opens this
        // app's settings page.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(activity, R.id.camera_btn);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Camera Permission Needed", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A paid user: the billing stand-in reports an acknowledged purchase. */
    private static HomeActivity paidHome() throws Exception {
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase("{\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "")));
        return home();
    }

    @Test
    public void batchOfImagesForAPaidUserIsReadInTurnAndJoined() throws Exception {
        HomeActivity activity = paidHome();
        click(activity, R.id.batchButton);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The batch picker is a chooser whose wrapped intent allows multiple selection.
        assertTrue(((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        Intent picked = new Intent();
        // Two Uris in one ClipData stand for a two-image selection; a batch skips the cropper.
        ClipData clip = ClipData.newRawUri("", image("FIRST PAGE"));
        clip.addItem(new ClipData.Item(image("SECOND PAGE")));
        picked.setClipData(clip);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);

        String text = result(activity);
        // The progress line ends at the last of the two images, and the joined text keeps their
        // order.
        assertEquals("Extracting (2 / 2)...", activity.extractText.getText().toString());
        assertTrue(text, text.toUpperCase().matches("(?s).*FIRST.*SECOND.*"));
        assertEquals(text, history());
    }

    @Test
    public void batchForAFreeUserOpensThePickerAfterTheRewardedAd() {
        HomeActivity activity = home();
        click(activity, R.id.batchButton);
        // A free user gets no picker until the rewarded ad is watched.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        activity.sheetDialog.findViewById(R.id.watchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.notificationDialog.isShowing());
        activity.notificationDialog.findViewById(R.id.selectImages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(((Intent) picker.getParcelableExtra(Intent.EXTRA_INTENT)).getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
    }

    /** A two-page PDF written with OpenPDF, one line of large words a page, as a file Uri. */
    private Uri pdf(String first, String second) throws Exception {
        File file = tmp.newFile();
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(file));
        document.open();
        document.add(new Paragraph(first, new Font(Font.HELVETICA, 48)));
        // newPage puts the second paragraph on page two, so each page holds one word at 48 points.
        document.newPage();
        document.add(new Paragraph(second, new Font(Font.HELVETICA, 48)));
        document.close();
        return Uri.fromFile(file);
    }

    @Test
    public void pdfForAPaidUserIsRenderedPageByPageReadAndJoined() throws Exception {
        HomeActivity free = home();
        click(free, R.id.pdfButton);
        // A free user gets the premium sheet instead of the PDF picker.
        assertNull(shadowOf(free).getNextStartedActivityForResult());
        assertTrue(free.premiumSheet.isAdded());

        HomeActivity paid = paidHome();
        click(paid, R.id.pdfButton);
        Intent picker = shadowOf(paid).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("application/pdf", picker.getType());
        // The PDF's pages are rendered on the host by ShadowPdfRenderer, then read one by one.
        shadowOf(paid).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pdf("PORTABLE", "DOCUMENT")));

        String text = result(paid);
        assertEquals("Extracting (2 / 2)...", paid.extractText.getText().toString());
        // The joined text keeps page order: page one's word before page two's.
        assertTrue(text, text.toUpperCase().matches("(?s).*PORTABLE.*DOCUMENT.*"));
        assertEquals(text, history());
    }
}
