package sdkcheck;

import static org.junit.Assert.*;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.android.billingclient.api.*;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.models.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SdkStandInsCheck {
    @Test
    public void messaging() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("k", "v");
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());
        Bundle b = new Bundle();
        b.putString("gcm.n.e", "1");
        b.putString("gcm.n.title", "Hello");
        b.putString("gcm.n.body", "World");
        service.onMessageReceived(new RemoteMessage(b));
        List<Notification> all = Shadows.shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        Notification n = all.get(0);
        assertEquals("Hello", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_notify, n.getSmallIcon().getResId());
    }

    @Test
    public void remoteConfig() {
        FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
        assertTrue(rc.setDefaultsAsync(R.xml.remote_config_defaults).isSuccessful());
        assertEquals("2000", rc.getString("X_BUTTON_TIMEOUT"));
        assertTrue(rc.getBoolean("SHOW_BUY_OPTIONS"));
        assertFalse(rc.isEnabled("TRANSITION_AD_THROTTLED"));
        assertEquals(0.5, rc.getDouble("APP_OPEN_AD_CHANCE"), 1e-9);
        assertTrue(((prefs.Preferences) (Object) rc) == prefs.Preferences.getInstance());
        assertTrue(rc instanceof config.RemoteConfigValues && rc instanceof prefs.PreferenceStore);
    }

    @Test
    public void billing() throws Exception {
        List<Object> seen = new ArrayList<>();
        BillingClient c = new BillingClient(new pending.PendingPurchasesConfig(),
                RuntimeEnvironment.getApplication(), (r, p) -> seen.add("upd " + r.responseCode + " " + p));
        c.startConnection(new BillingClientStateListener() {
            public void onSetupFinished(BillingResult r) { seen.add("setup " + r.responseCode); }
            public void onDisconnected() { }
        });
        c.queryPurchases("inapp", (r, p) -> seen.add("q " + r.responseCode + " " + p.size()));
        catalog.ProductBuilder pb = new catalog.ProductBuilder();
        pb.productId = "text_snap_soul_cloud_remove_ads"; pb.productType = "inapp";
        products.ProductQueryHelper h = new products.ProductQueryHelper();
        List<Object> list = new ArrayList<>(); list.add(pb.build());
        h.setProductList(list);
        c.queryProductDetails(new billing.ProductDetailsQuery(h), (r, d) -> seen.add("d " + d.get(0).getProductId() + " " + d.get(0).getOneTimePurchaseOfferDetails().getFormattedPrice()));
        c.launchBillingFlow(null, BillingFlowParams.newBuilder().build());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(c.isReady());
        assertEquals("[setup 0, q 0 0, d text_snap_soul_cloud_remove_ads US$4.99, upd 1 null]", seen.toString());
        BillingClient.setTestPurchases(java.util.Collections.singletonList(new Purchase("{\"purchaseState\":0,\"purchaseToken\":\"t\",\"acknowledged\":false}", "")));
        seen.clear();
        c.queryPurchases("inapp", (r, p) -> seen.add("q " + r.responseCode + " " + ((Purchase) p.get(0)).getPurchaseState() + ((Purchase) p.get(0)).isAcknowledged()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[q 0 1false]", seen.toString());
        BillingClient.setTestPurchases(new ArrayList<>());
    }
}
