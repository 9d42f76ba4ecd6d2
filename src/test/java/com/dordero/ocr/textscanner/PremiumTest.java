/*
 * Drives the premium offer as it appears on the home, result and history screens and on the
 * premium screen, with BillingClient given a list of purchases for each test. Each purchase flow
 * ends in a toast, and free() then asks a new AppController whether the user is still free. With
 * no purchases set, the flow ends as cancelled. handIn supplies one purchase, pending or not and
 * acknowledged or not, to cover success, pending and restore on connect.
 */
package com.dordero.ocr.textscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.main.AppController;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 16, 35, 40: the premium sheet, the premium screen and the purchase flow on the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {

    @After
    public void noPurchases() {
        // Resets the purchases after each test so that one test's purchase does not reach the
        // next.
        BillingClient.setTestPurchases(Collections.emptyList());
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static boolean free() {
        // A new AppController is built on each call, so the check reads what the screens stored.
        return new AppController(app(), 13).isFreeUser();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void handIn(boolean pending, boolean acknowledged) throws Exception {
        // The JSON holds a token, a purchaseState picked by the pending flag, and the acknowledged
        // flag, with an empty signature.
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("{\"purchaseToken\":\"token\",\"purchaseState\":"
                + (pending ? 4 : 0) + ",\"acknowledged\":" + acknowledged + "}", "")));
    }

    private static ResultActivity result() {
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class,
                new Intent(app(), ResultActivity.class).putExtra("results", "Some scanned text")).setup().get();
        // Idling lets the work the screen posts while starting run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstRunSheetShowsRemoteTextsAndBothOptionsEndCancelled() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app(), HomeActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On a first run the home screen shows the premium sheet without any tap.
        assertTrue(home.premiumSheet.getDialog().isShowing());
        View sheet = home.premiumSheet.getView();
        assertEquals("Scan without limits\nwith TextScan Pro", text(sheet, R.id.titleText));
        assertEquals("Monthly", text(sheet, R.id.subscribe));
        assertEquals("Lifetime", text(sheet, R.id.lifetime));
        assertEquals("Popular", text(sheet, R.id.subTag));
        assertEquals("Best Value", text(sheet, R.id.lifetimeTag));
        assertEquals("Subscribe", text(sheet, R.id.buy));

        // Monthly is the default choice, and with no purchases set the flow ends as cancelled.
        click(sheet, R.id.buy);
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Tapping Lifetime switches the buy label and hides the cancel note. The new Cancelled
        // toast after the reset shows that it also starts a purchase.
        click(sheet, R.id.lifetime);
        assertEquals("Buy Lifetime", text(sheet, R.id.buy));
        assertEquals(View.INVISIBLE, sheet.findViewById(R.id.cancelText).getVisibility());
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(free());

        // Closing the sheet marks the welcome as seen and leads to a permission request with code
        // 1022.
        click(sheet, R.id.close);
        assertTrue(new AppController(app(), 13).hasSeenWelcome());
        assertEquals(1022, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void handedInPurchaseIsAcknowledgedAndTurnsAdsOff() throws Exception {
        ResultActivity activity = result();
        // For a free user, PDF export in the save dialog opens the premium sheet.
        click(activity.findViewById(android.R.id.content), R.id.saveButton);
        click(activity.saveDialog.findViewById(android.R.id.content), R.id.pdfExport);
        assertTrue(activity.premiumSheet.getDialog().isShowing());
        View sheet = activity.premiumSheet.getView();
        handIn(false, false);
        // A completed, unacknowledged purchase gets acknowledged, and the user stops being free.
        click(sheet, R.id.buy);
        assertEquals("Purchase Successful!", ShadowToast.getTextOfLatestToast());
        assertFalse(free());
        // A new result screen built afterwards hides its ad frame.
        assertEquals(View.GONE, result().findViewById(R.id.resultAdFrame).getVisibility());
    }

    @Test
    public void pendingPurchaseKeepsTheUserFreeAndAnOwnedOneIsRestoredOnConnect() throws Exception {
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        click(history.findViewById(android.R.id.content), R.id.smartStorage);
        // Here the three-day storage option is what opens the premium sheet.
        click(history.sortDialog.findViewById(android.R.id.content), R.id.threeDays);
        assertTrue(history.premiumSheet.getDialog().isShowing());
        handIn(true, false);
        click(history.premiumSheet.getView(), R.id.lifetime);
        // A pending purchase shows the pending toast and leaves the user free, with storage days
        // reading 999.
        assertEquals("Purchase is Pending. Please wait", ShadowToast.getTextOfLatestToast());
        assertTrue(free());
        assertEquals(999, new AppController(app(), 13).getStorageDays());

        handIn(false, true);
        // Starting a result screen connects billing, which finds the owned purchase and makes the
        // user paid.
        result();
        assertFalse(free());
    }

    @Test
    public void premiumScreenShowsItsPriceAndBuysAlsoAfterTheConnectionEnded() {
        ActivityController<PremiumActivity> controller = Robolectric.buildActivity(PremiumActivity.class).setup();
        PremiumActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("$4.99", activity.salePrice.getText().toString());
        assertEquals("One Time Payment", activity.saleAlertPrice.getText().toString());

        click(activity.findViewById(android.R.id.content), R.id.buy);
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Taking the screen through stop and restart checks that a purchase still starts
        // afterwards.
        controller.pause().stop().restart().start().resume();
        // The crown button starts the same purchase as buy, which again ends cancelled.
        click(activity.findViewById(android.R.id.content), R.id.crownScan);
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(free());
    }
}
