package app.callback2;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.dordero.ocr.textscanner.ui.home.HomeFragment;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;

import java.util.List;

import app.main.AppController;
import app.ui.host.MultiTypeHandler;
import jc.d3_2;

import q4.h_2;
import q4.o_2;

import ua.g_2;

/**
 * One callback class for several billing flows; kind picks the branch in i and toString and
 * decides what type target must be.
 */
public final class DispatchListener implements o_2, q4.c_2 {
    public final int kind;
    public final Object target;

    public DispatchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void n() {
        // Casts target to ResultFragment whatever kind is, so only a listener built on a
        // ResultFragment may receive this call.
        ResultFragment fragment = (ResultFragment) target;
        int flags = ResultFragment.flags;
        fragment.billingClient.f(new DispatchListener(fragment, 3));
    }

    @Override
    public final void j(h_2 result) {
        // Only response code 0 starts the in-app query; any other code is dropped.
        if (result.a_5 == 0) {
            ((ResultFragment) target).billingClient.n("inapp", new xc.d_2(this));
        }
    }

    @Override
    public final void i(h_2 result, List purchases) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 0 and 1 differ only in how the AppController is reached and the d3_2 tag; any
        // other kind treats target as a HomeFragment.
        switch (kind) {
            case 0:
                if (result.a_5 == 0) {
                    // With no in-app purchases, subscriptions are queried next, so
                    // processPurchases never sees an empty list here.
                    if (purchases.isEmpty()) {
                        Log.i("BILLING", "NO INAPP PURCHASES");
                        q4.b_2 billingClient = (q4.b_2) ((AppController) ((MultiTypeHandler) target).target).queue;
                        dg.e_2 builder = new dg.e_2(0);
                        builder.b = "subs";
                        d3_2 params = builder.c();
                        d3_2 listener = new d3_2(this, 27);
                        // Throws NullPointerException if queue is null, before the query is sent.
                        billingClient.getClass();
                        billingClient.n((String) params.c, listener);
                    } else {
                        Log.i("BILLING", "INAPP PURCHASES FOUND");
                        ((AppController) ((MultiTypeHandler) target).target).processPurchases(purchases);
                    }
                }
                return;
            case 1:
                if (result.a_5 == 0) {
                    if (purchases.isEmpty()) {
                        Log.i("BILLING", "NO INAPP PURCHASES");
                        q4.b_2 billingClient = (q4.b_2) ((AppController) target).queue;
                        dg.e_2 builder = new dg.e_2(0);
                        builder.b = "subs";
                        d3_2 params = builder.c();
                        d3_2 listener = new d3_2(this, 28);
                        billingClient.getClass();
                        billingClient.n((String) params.c, listener);
                    } else {
                        Log.i("BILLING", "INAPP PURCHASES FOUND");
                        ((AppController) target).processPurchases(purchases);
                    }
                }
                return;
            default:
                if (result.a_5 == 0) {
                    if (purchases.isEmpty()) {
                        // An empty list still calls d8.b_2.a, with true.
                        d8.b_2.a(((HomeFragment) target).context, true);
                    } else {
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            ((HomeFragment) target).handlePurchase(purchase);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // Only kind 4 casts target to String; other kinds use Object's default text.
        switch (kind) {
            case 4:
                return g_2.d(new StringBuilder("<"), (String) target, '>');
            default:
                return super.toString();
        }
    }
}
