/*
 * Robolectric tests that drive the CodeScan activity from code image to result dialog. ZXing
 * renders each code into a temporary PNG, which reaches the scanner either through a system
 * property before the activity is built or as a gallery pick result. waitFor then polls until
 * background decoding shows a dialog. The tests check launched intents, clipboard, toasts, torch
 * state and the rows read back through HistoryRepository. setUp grants the camera before every
 * test and tearDown clears both properties, so one test's image or flash setting never reaches the
 * next.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import history.EntryHolder;
import history.HistoryRepository;

/** The code scanner (issue 15): opening it, live and gallery scans, the flashlight, the dialog actions. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeScanTest {
    /**
     * Carries its scheme, so the view intent for it resolves without needing the "no app" path.
     */
    private static final String URL = "https://example.com/page";
    /**
     * Shared by the permission shadows, the clipboard lookup and every HistoryRepository the tests
     * open.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The scanner checks this on resume and sends the user home without it, as the first test
        // shows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Live-scan tests set this to a PNG path before the activity is built; clearing it stops
        // later scanners from decoding a stale image.
        System.clearProperty("textscanner.camera.image");
        // Set to "false" only in the flash test, for a scanner built without a flash unit.
        System.clearProperty("textscanner.camera.flash");
    }

    @Test
    public void scanButtonOpensScannerOnlyWithCameraPermission() {
        // Commits seen_welcome to the settings preferences first, so HomeActivity is set up as for
        // a returning user.
        app.getSharedPreferences("com.dordero.ocr.textscanner.settings", 0).edit().putBoolean("seen_welcome", true).commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.scanButton).performClick();
        // With the permission granted, the click starts CodeScan directly.
        assertEquals(CodeScan.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.scanButton).performClick();
        // Once denied, the same click asks for the permission with request code 1101 instead of
        // starting anything.
        assertEquals(1101, shadowOf(home).getLastRequestedPermission().requestCode);
        // Empties the started queue so the next assertion can only see an activity started by the
        // permission callback.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Simulates the user granting the request; the callback for code 1101 with a granted
        // result starts the scanner.
        home.onRequestPermissionsResult(1101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CodeScan.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // The scanner itself sends the user back home when it resumes without the permission.
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveQrUrlShowsUrlDialogAndSavesOneUrlRow() throws Exception {
        // A 300 by 300 QR image of the link, named before setup so the scanner's first frames
        // already show the code.
        System.setProperty("textscanner.camera.image", code(new QRCodeWriter(), URL, BarcodeFormat.QR_CODE, 300, 300).getPath());
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        // The ad view has issued its request once setup has run.
        assertNotNull(scan.adView.request);
        // Decoding runs off the main thread, so the dialog only appears after polling.
        waitFor(() -> scan.dialogURL.isShowing());
        assertEquals(URL, ((TextView) scan.dialogURL.findViewById(R.id.mainText)).getText().toString());
        // A decoded link is stored as one row of type "URL" holding the raw text.
        List<EntryHolder> rows = new HistoryRepository(app).loadAll();
        assertEquals(1, rows.size());
        assertEquals("URL", rows.get(0).entry.type);
        assertEquals(URL, rows.get(0).entry.content);

        // The same code scanned again only moves the row to the new scan's id.
        String firstId = rows.get(0).entry.id;
        // Closing the dialog lets scanning go on, and the same image is decoded again and reopens
        // the dialog.
        scan.dialogURL.findViewById(R.id.close).performClick();
        assertFalse(scan.dialogURL.isShowing());
        waitFor(() -> scan.dialogURL.isShowing());
        rows = new HistoryRepository(app).loadAll();
        assertEquals(1, rows.size());
        // The repeat scan keeps a single row but gives it a new id.
        assertNotEquals(firstId, rows.get(0).entry.id);
    }

    @Test
    public void liveProductBarcodeShowsProductDialogAndShoppingSearch() throws Exception {
        // A 13-digit EAN-13 value drawn 400 by 200, wider than tall as a one-dimensional code
        // needs.
        System.setProperty("textscanner.camera.image", code(new EAN13Writer(), "5901234123457", BarcodeFormat.EAN_13, 400, 200).getPath());
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        waitFor(() -> scan.dialogProduct.isShowing());
        // Product barcodes are stored with type "Product".
        assertEquals("Product", new HistoryRepository(app).loadAll().get(0).entry.type);
        // action1 opens a shopping search whose query is the raw code digits.
        scan.dialogProduct.findViewById(R.id.action1).performClick();
        Intent search = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, search.getAction());
        assertEquals("https://www.google.com/search?tbm=shop&q=5901234123457", search.getDataString());
    }

    @Test
    public void urlDialogOpensCopiesAndSharesTheLink() throws Exception {
        System.setProperty("textscanner.camera.image", code(new QRCodeWriter(), URL, BarcodeFormat.QR_CODE, 300, 300).getPath());
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        waitFor(() -> scan.dialogURL.isShowing());
        Dialog dialog = scan.dialogURL;
        // mainAction opens the link with ACTION_VIEW.
        dialog.findViewById(R.id.mainAction).performClick();
        Intent open = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(URL, open.getDataString());
        // action1 copies the link, so it becomes the first item of the primary clip.
        dialog.findViewById(R.id.action1).performClick();
        assertEquals(URL, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        // action2 wraps an ACTION_SEND intent in a chooser; the inner intent is read back from
        // EXTRA_INTENT.
        dialog.findViewById(R.id.action2).performClick();
        Intent share = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(URL, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aLinkWithoutSchemeThatNoAppOpensIsReported() throws Exception {
        System.setProperty("textscanner.camera.image", code(new QRCodeWriter(), "www.example.com", BarcodeFormat.QR_CODE, 300, 300).getPath());
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        waitFor(() -> scan.dialogURL.isShowing());
        // Makes Robolectric fail any start that no activity resolves, as a device would, so the
        // scheme-less link reaches the scanner's toast.
        shadowOf(app).checkActivities(true);
        scan.dialogURL.findViewById(R.id.mainAction).performClick();
        assertEquals("No app found to open the link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryImageIsScannedOrReportsCodeNotFound() throws Exception {
        // No image property is set here; the scans come from gallery picks instead.
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        pick(scan, code(new QRCodeWriter(), URL, BarcodeFormat.QR_CODE, 300, 300));
        waitFor(() -> scan.dialogURL.isShowing());
        assertEquals("URL", new HistoryRepository(app).loadAll().get(0).entry.type);

        // Dismissed so the next waitFor can only pass on a newly shown dialog.
        scan.dialogURL.dismiss();
        pick(scan, code(new QRCodeWriter(), "hello code", BarcodeFormat.QR_CODE, 300, 300));
        // Text that is not a link gets the text dialog and a "Text" row.
        waitFor(() -> scan.dialogText.isShowing());
        assertEquals("Text", new HistoryRepository(app).loadAll().get(0).entry.type);

        scan.dialogText.dismiss();
        // A plain white image with printed words and no code in it.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        new Canvas(blank).drawText("no code here", 20, 150, new Paint());
        pick(scan, png(blank));
        waitFor(() -> "Code Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // A failed decode saves nothing, so only the link row and the text row remain.
        assertEquals(2, new HistoryRepository(app).loadAll().size());
    }

    @Test
    public void flashMenuTogglesTorchOrReportsNoFlashUnit() {
        CodeScan scan = Robolectric.buildActivity(CodeScan.class).setup().get();
        // Runs the pending main-thread work so the camera is bound before the flash item is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        scan.findViewById(R.id.flash).performClick();
        assertEquals("Flash On", ShadowToast.getTextOfLatestToast());
        // The torch state reads 1 after switching on and 0 after switching off, as the two
        // assertions show.
        assertEquals(1, (int) scan.cameraBinding.camera.info.getTorchState().getValue());
        // The menu icon follows the torch: ic_flash when on, ic_flash_off when off.
        assertEquals(R.drawable.ic_flash, shadowOf(scan.menu.getItem(0).getIcon()).getCreatedFromResId());
        scan.findViewById(R.id.flash).performClick();
        assertEquals("Flash Off", ShadowToast.getTextOfLatestToast());
        assertEquals(0, (int) scan.cameraBinding.camera.info.getTorchState().getValue());
        assertEquals(R.drawable.ic_flash_off, shadowOf(scan.menu.getItem(0).getIcon()).getCreatedFromResId());

        // A new scanner built with this set reports that no flash is available instead of
        // toggling.
        System.setProperty("textscanner.camera.flash", "false");
        CodeScan noFlash = Robolectric.buildActivity(CodeScan.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        noFlash.findViewById(R.id.flash).performClick();
        assertEquals("Flash Unavailable", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks the gallery button, asserts that an activity was started for a result, and answers it
     * with RESULT_OK and a file Uri of the image.
     */
    private void pick(CodeScan scan, File image) {
        scan.findViewById(R.id.gallery).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(scan).getNextStartedActivityForResult();
        assertNotNull(chooser);
        shadowOf(scan).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Encodes the contents into a BitMatrix and copies it pixel by pixel, black for set modules
     * and white elsewhere. The bitmap takes the matrix's own size rather than the requested width
     * and height.
     */
    private static File code(Writer writer, String contents, BarcodeFormat format, int width, int height) throws Exception {
        BitMatrix matrix = writer.encode(contents, format, width, height);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return png(bitmap);
    }

    private static File png(Bitmap bitmap) throws Exception {
        // A new temp file per image, deleted when the JVM exits.
        File file = File.createTempFile("code", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored and the decoder sees the exact
            // modules.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits in real time for the background decoding, advancing the main looper (and its 500 ms frames). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 100 ms, about 20 seconds of real time. Each round also moves the
        // paused main looper on by 100 ms so posted results can run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the condition still does not hold once the rounds run out.
        assertTrue(condition.getAsBoolean());
    }
}
