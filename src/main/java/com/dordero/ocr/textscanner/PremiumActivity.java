/*
 * Shows the paid upgrade screen. It reads price strings from remote config and renders either a
 * plain one-time price or a discounted offer, refreshing them on every resume so newer config
 * values appear. Six views each get a PremiumClickListener with its own index. startPurchase buys
 * through the billing client when it is ready and otherwise connects first. The connection is
 * ended in onStop, and IronSource is told about each pause and resume.
 */
package com.dordero.ocr.textscanner;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.main.AppController;

import com.airbnb.lottie.LottieAnimationView;
import com.ironsource.mediationsdk.IronSource;

import compat.ContextCompatHelper;

import app.tasks.ActivityHost;

import com.android.billingclient.api.BillingClient;

import app.ui2.PremiumClickListener;

import app.config.RemoteConfigManager;

import analytics.AnalyticsLogger;

import prefs.Preferences;

public class PremiumActivity extends ActivityHost {

    public AnalyticsLogger analyticsLogger;
    public RemoteConfigManager preferenceManager;

    public AppController purchaseManager;
    public ImageView crownScan;

    public TextView saleAlertPrice;
    public TextView limitedText;

    public TextView salePrice;

    public LottieAnimationView saleAnimation;
    public LottieAnimationView buyAnimation;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_premium);

        // startPurchase reads its queue field as the BillingClient, and onStop ends its
        // connection.
        purchaseManager = new AppController(this, this);
        analyticsLogger = new AnalyticsLogger(this, 22);
        preferenceManager = new RemoteConfigManager(this);

        crownScan = findViewById(R.id.crownScan);

        saleAlertPrice = findViewById(R.id.saleAlertPrice);
        salePrice = findViewById(R.id.salePrice);
        limitedText = findViewById(R.id.limitedText);

        saleAnimation = findViewById(R.id.saleAnimation);
        buyAnimation = findViewById(R.id.buy);

        com.bumptech.glide.Glide.with(this)
                .load(R.raw.scan_crown)
                .into(crownScan);

        Animation aniSlide = AnimationUtils.loadAnimation(this,R.anim.pow);
        // Zero offset makes the pulse on the buy view start as soon as it is attached.
        aniSlide.setStartOffset(0L);
        buyAnimation.startAnimation(aniSlide);

        // Runs after all views are found, because it fills saleAnimation, salePrice,
        // saleAlertPrice and limitedText.
        updatePriceDisplay();

        // Each view gets its own index, from 0 to 5.
        buyAnimation.setOnClickListener(new PremiumClickListener(this, 0));
        salePrice.setOnClickListener(new PremiumClickListener(this, 1));
        limitedText.setOnClickListener(new PremiumClickListener(this, 2));
        saleAnimation.setOnClickListener(new PremiumClickListener(this, 3));
        saleAlertPrice.setOnClickListener(new PremiumClickListener(this, 4));
        crownScan.setOnClickListener(new PremiumClickListener(this, 5));
    }

    public final void startPurchase() {
        // Logged before the readiness check, so the event counts taps even when the purchase waits
        // on a connection.
        analyticsLogger.logEvent("START_PURCHASE", "user launched purchase flow");

        // When the billing client is not ready, initBilling connects first; its setup callback
        // then starts the purchase.
        if (((BillingClient) purchaseManager.queue).isReady()) {
            purchaseManager.purchaseProduct();
        } else {
            purchaseManager.initBilling();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // After this, the client reports not ready, so the next startPurchase goes through
        // initBilling again.
        purchaseManager.endConnection();
    }

    @Override
    public final void onPause() {
        super.onPause();

        IronSource.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();

        IronSource.onResume(this);

        // Re-reads the prices on each return to the screen, not only at creation.
        updatePriceDisplay();
    }

    // Shows either the regular price or the sale offer from remote config
    public final void updatePriceDisplay() {
        String salePriceString = ((Preferences) this.preferenceManager.preferences).getString("SALE_PRICE");
        String originalPriceString = ((Preferences) this.preferenceManager.preferences).getString("ORIGINAL_PRICE");
        String offerNum = ((Preferences) this.preferenceManager.preferences).getString("SALE_OFFER_PERCENT");

        // Equal strings mean there is no sale. For example, "4.99" and "4.99" show a plain
        // "$4.99", while "2.99" against "4.99" shows the offer. The comparison is exact on the
        // text, so "5" and "5.00" count as different.
        if (salePriceString.equals(originalPriceString)) {
            // The sale animation is stopped as well as hidden, so it does not keep playing out of
            // sight.
            saleAnimation.cancelAnimation();

            saleAlertPrice.setVisibility(View.VISIBLE);
            saleAnimation.setVisibility(View.GONE);
            limitedText.setVisibility(View.GONE);

            String setPrice = "$" + salePriceString;

            salePrice.setTextColor(ContextCompatHelper.getColor(this, R.color.text_dark));
            salePrice.setTextSize(38);
            salePrice.setText(setPrice);
            salePrice.setTextColor(ContextCompatHelper.getColor(getApplicationContext(), R.color.dark_blue));
            saleAlertPrice.setText("One Time Payment");
        } else {
            saleAlertPrice.setVisibility(View.VISIBLE);
            saleAnimation.setVisibility(View.VISIBLE);
            limitedText.setVisibility(View.VISIBLE);

            saleAnimation.playAnimation();

            // Builds HTML so the sale price is bold and blue and the original is small and struck
            // through, e.g. "$2.99 $4.99". The tag reads e.g. "40% OFF" from SALE_OFFER_PERCENT.
            String saleText = "<b><font color='#184FA8'>$" + salePriceString + "</font></b> <s><small>$" + originalPriceString + "</small></s>";
            String saleTagInfo = "<b><font color='#184FA8'>" + offerNum + "% OFF</font></b>";

            salePrice.setTextSize(32);
            salePrice.setText(Html.fromHtml(saleText), TextView.BufferType.SPANNABLE);
            saleAlertPrice.setText(Html.fromHtml(saleTagInfo), TextView.BufferType.SPANNABLE);
            // The text under the offer also comes from remote config.
            limitedText.setText(((Preferences) this.preferenceManager.preferences).getString("SALE_DESCRIPTION"));
        }
    }

}
