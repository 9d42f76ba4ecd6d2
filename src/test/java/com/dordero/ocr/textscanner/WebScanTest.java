/*
 * Drives HomeActivity's web-page scan under Robolectric against a small HttpServer bound to the
 * loopback address, which tearDown stops after each test. Tests build the activity with home() or,
 * for a paid user seeded through the static BillingClient.setTestPurchases, with paidWebDialog(),
 * then enter a URL with submit() and poll with await() until the fetch's outcome reaches the main
 * looper. The free path must pass infoDialog's watchAd button before webScanDialog shows; the paid
 * path opens webScanDialog directly. Success is checked in the started ResultActivity and in
 * HistoryRepository, and failures in the dialog's hint text and button label.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import history.EntryHolder;
import history.HistoryRepository;

/** Issue 12: the paragraphs of a web page, fetched from a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WebScanTest {
    /**
     * Only set by serve(), so it stays null in tests that need no network.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        // The null check covers tests that never called serve(); a delay of 0 stops at once
        // without waiting for open exchanges.
        if (server != null) server.stop(0);
        // The test purchases are set through a static call, so they are cleared here to keep one
        // test's paid state out of the next.
        BillingClient.setTestPurchases(new ArrayList<>());
    }

    /** Serves /ok with two paragraphs, /none without any and /missing as 404; returns the base URL. */
    private String serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the returned URL;
        // backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Every path except /ok, /missing included, gets the page without any p element.
            byte[] body = (path.equals("/ok")
                    ? "<html><body><h1>Title</h1><p>First paragraph here.</p><div>menu</div><p>Second paragraph here.</p></body></html>"
                    : "<html><body><div>No paragraphs at all</div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // /missing sends that same page with status 404, so the app has to reject it by status
            // and not by content; the length is the exact byte count of the body.
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, body.length);
            // Closing the body stream ends the exchange so the client sees a complete response.
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Builds and fully sets up HomeActivity with the FROM_ACTIVITY extra the tests expect, then
     * runs queued main-looper tasks so assertions see the settled UI.
     */
    private static HomeActivity home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("FROM_ACTIVITY", "SPLASH")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** A paid user's home with the web dialog opened by the web button. */
    private static HomeActivity paidWebDialog() throws Exception {
        // A purchase whose JSON carries an acknowledged token, so home() starts as a paid user and
        // the web button skips the info dialog.
        BillingClient.setTestPurchases(Collections.singletonList(
                new Purchase("{\"purchaseState\":1,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "")));
        HomeActivity activity = home();
        activity.findViewById(R.id.webButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Types the URL, clicks submit and idles once, so anything the click does synchronously is
     * visible before any polling.
     */
    private static void submit(HomeActivity activity, String url) {
        activity.urlBox.setText(url);
        activity.submitUrlButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 200 times with 100 ms sleeps, about 20 seconds, idling the main looper each
     * round so results posted from the fetch are delivered; if the condition is still false the
     * final assert fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void freeUserWatchesTheAdThenThePageParagraphsAreShownAndSaved() throws Exception {
        String base = serve();
        HomeActivity activity = home();
        activity.findViewById(R.id.webButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.infoDialog.isShowing());
        activity.infoDialog.findViewById(R.id.watchAd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.infoDialog.isShowing());
        assertTrue(activity.webScanDialog.isShowing());

        submit(activity, base + "/ok");
        // The title changes as soon as submit is clicked, before the fetch has finished.
        assertEquals("Fetching Webpage...", activity.dialogTitle.getText().toString());
        // peek leaves the queued intent in place; the get on the next line takes it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // Building ResultActivity from the captured intent shows what it renders: only the two p
        // texts, joined by a blank line, with the h1 and div text dropped.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        String text = ((TextView) result.findViewById(R.id.resultText)).getText().toString();
        assertEquals("First paragraph here.\n\nSecond paragraph here.", text);
        // The history is read through the result activity's context; one row holding the same text
        // shows the scan was saved once.
        ArrayList<EntryHolder> rows = new HistoryRepository(result).loadAll();
        assertEquals(1, rows.size());
        assertEquals(text, rows.get(0).entry.content);
    }

    @Test
    public void paidUserGoesStraightToTheDialogWhereAnInvalidUrlIsRefused() throws Exception {
        HomeActivity activity = paidWebDialog();
        assertFalse(activity.infoDialog.isShowing());
        assertTrue(activity.webScanDialog.isShowing());

        // A string that is not a URL is refused without any request, so this test starts no
        // server, and no activity is started.
        submit(activity, "not a website");
        assertEquals("Invalid Website Url", activity.hintText.getText().toString());
        assertEquals("Try Again", activity.submitUrlButton.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedFetchAndPageWithoutParagraphsShowTheirErrors() throws Exception {
        String base = serve();
        HomeActivity activity = paidWebDialog();

        submit(activity, base + "/missing");
        // The 404 message is capitalized differently from the one for a page without paragraphs,
        // and both checks compare exact strings.
        await(() -> activity.hintText.getText().toString().equals("Error Processing Webpage"));
        assertTrue(activity.closeButton.isEnabled());

        // The same open dialog takes a second URL after the failure.
        submit(activity, base + "/none");
        await(() -> activity.hintText.getText().toString().equals("Error processing webpage"));
        assertEquals("Try Again", activity.submitUrlButton.getText().toString());
        assertTrue(activity.webScanDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
