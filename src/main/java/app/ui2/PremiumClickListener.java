package app.ui2;

import android.view.View;

import com.dordero.ocr.textscanner.PremiumActivity;

/**
 * Click handler of the premium screen: codes 0 to 5 are its buy animation, prices, sale texts and
 * crown, and each starts the purchase.
 */
public final class PremiumClickListener implements View.OnClickListener {
    public final PremiumActivity activity;
    public final int action;

    public PremiumClickListener(PremiumActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        activity.startPurchase();
    }
}
