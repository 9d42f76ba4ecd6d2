/*
 * Shows a bottom-sheet premium offer and turns taps into a purchase on the hosting activity; its
 * texts, badges, default choice and close-button delay all come from remote config. onCreate must
 * run before onCreateView, because it builds the context, host, config, analytics and onboarding
 * objects that view setup reads. onCreateView binds the views, fills them from config, renders the
 * default option through refreshOptions and gives each tappable view a SheetClickListener with its
 * own action code. subscriptionSelected is the shared state: tap handlers change it,
 * refreshOptions draws it and startPurchase reads it to choose the product id. The first dismissal
 * ends onboarding.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.dordero.ocr.textscanner.HistoryActivity;
import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ResultActivity;

import java.util.Objects;

import analytics.AnalyticsLogger;
import app.config.RemoteConfigManager;
import app.main.AppController;
import prefs.Preferences;
import com.android.billingclient.api.BillingClient;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PremiumSheet extends BottomSheetDialogFragment {
    public TextView cancelText;
    public Context context;
    public Button buyButton;
    public ImageView closeButton;
    public Button subscribeButton;
    public Button lifetimeButton;
    public TextView legalText;
    public AnalyticsLogger analytics;
    public AppController onboarding;
    public RemoteConfigManager settings;
    public Button subTagButton;
    public Button lifetimeTagButton;
    public ConstraintLayout section1;
    public ConstraintLayout section2;
    public ConstraintLayout section3;
    public ConstraintLayout section4;
    public ConstraintLayout section5;
    public ConstraintLayout section6;
    /**
     * True selects the monthly subscription and false the remove-ads product. onCreateView
     * overwrites this default from DEFAULT_BUY_OPTION.
     */
    public boolean subscriptionSelected = true;
    public TextView titleText;
    /**
     * Taken from getActivity in onCreate; startPurchase dispatches on its runtime type.
     */
    public FragmentActivity hostActivity;

    // Starts the purchase flow for the currently selected option on the hosting activity.
    public static void startPurchase(PremiumSheet sheet) {
        // While the welcome flag is unset, a purchase tap is also logged as part of onboarding.
        if (!sheet.onboarding.hasSeenWelcome()) {
            sheet.analytics.logEvent("ONBOARDING_PREMIUM_UNLOCKING", "user dismissed onboarding premium unlock");
        }

        sheet.analytics.logEvent("PURCHASE_BUTTON_CLICKED", "user started purchase");
        if (sheet.subscriptionSelected) {
            sheet.analytics.logEvent("SUBSCRIPTION_BUY_OPTION_SELECTED", "user selected subscription option");
        } else {
            sheet.analytics.logEvent("LIFETIME_BUY_OPTION_SELECTED", "user selected lifetime option");
        }

        // true gives the monthly subscription id and false the remove-ads id.
        String productId;
        if (!sheet.subscriptionSelected) {
            productId = "text_snap_soul_cloud_remove_ads";
        } else {
            productId = "text_snap_pro_soul_cloud_monthly";
        }

        FragmentActivity host = sheet.hostActivity;
        // HomeActivity starts the purchase itself. A host that is neither HomeActivity nor
        // HistoryActivity is cast to ResultActivity, so any other host type throws
        // ClassCastException.
        if (host instanceof HomeActivity) {
            ((HomeActivity) host).startPurchase(productId);
        } else if (host instanceof HistoryActivity) {
            HistoryActivity activity = (HistoryActivity) host;
            AppController controller = activity.billingController;
            // The chosen id is placed in state ahead of the call; purchaseProduct itself takes no
            // argument.
            controller.state = productId;
            // purchaseProduct runs only when the billing client is ready. Otherwise initBilling
            // runs instead.
            if (((BillingClient) controller.queue).isReady()) {
                activity.billingController.purchaseProduct();
            } else {
                activity.billingController.initBilling();
            }
        } else {
            ResultActivity activity = (ResultActivity) host;
            AppController controller = activity.billingController;
            controller.state = productId;
            if (((BillingClient) controller.queue).isReady()) {
                activity.billingController.purchaseProduct();
            } else {
                activity.billingController.initBilling();
            }
        }
    }

    /**
     * Draws subscriptionSelected: the chosen option gets the selected background, and the cancel
     * note shows only for the subscription. The buy button switches between OPTION_ZERO_TEXT and
     * OPTION_ONE_TEXT. It must run after onCreateView has bound the views, and again after every
     * change to the flag, since nothing else updates these views.
     */
    public final void refreshOptions() {
        if (this.subscriptionSelected) {
            this.subscribeButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_selected));
            this.lifetimeButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_unselected));
            this.cancelText.setVisibility(View.VISIBLE);
            this.buyButton.setText(((Preferences) this.settings.remoteConfig).getString("OPTION_ZERO_TEXT"));
        } else {
            this.subscribeButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_unselected));
            this.lifetimeButton.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_selected));
            this.cancelText.setVisibility(View.INVISIBLE);
            this.buyButton.setText(((Preferences) this.settings.remoteConfig).getString("OPTION_ONE_TEXT"));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, used here with the custom bottom-sheet theme.
        this.setStyle(0, R.style.CustomBottomSheetDialogTheme);
        // No views exist yet; only the context-based helpers are built here, for onCreateView and
        // the listeners to use.
        this.context = this.getContext();
        this.hostActivity = this.getActivity();
        this.settings = new RemoteConfigManager(this.context);
        this.analytics = new AnalyticsLogger(this.context, 22);
        this.onboarding = new AppController(this.context, 13);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_premium, container, false);

        // If the dialog or its window is unavailable, the catch leaves the default window
        // animation.
        try {
            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.windowAnimations = R.style.DialogSlideAnimation;
        } catch (Exception ignored) {
        }

        this.titleText = view.findViewById(R.id.titleText);
        this.closeButton = view.findViewById(R.id.close);
        ConstraintLayout buySection = view.findViewById(R.id.buySection);
        this.buyButton = view.findViewById(R.id.buy);
        TextView saleText = view.findViewById(R.id.saleText);
        TextView saleDescription = view.findViewById(R.id.saleDescription);
        LinearLayout proLayout = view.findViewById(R.id.proLayout);
        LottieAnimationView saleAnimation = view.findViewById(R.id.saleAnimation);
        this.subscribeButton = view.findViewById(R.id.subscribe);
        this.lifetimeButton = view.findViewById(R.id.lifetime);
        this.lifetimeTagButton = view.findViewById(R.id.lifetimeTag);
        this.subTagButton = view.findViewById(R.id.subTag);
        this.section1 = view.findViewById(R.id.section1);
        this.section2 = view.findViewById(R.id.section2);
        this.section3 = view.findViewById(R.id.section3);
        this.section4 = view.findViewById(R.id.section4);
        this.section5 = view.findViewById(R.id.section5);
        this.section6 = view.findViewById(R.id.section6);
        this.legalText = view.findViewById(R.id.subscribeLegal);
        this.cancelText = view.findViewById(R.id.cancelText);

        // Fades the close button in after the configured timeout.
        androidx.camera.extensions.internal.sessionprocessor.f_2.c(this.context, this.closeButton, R.anim.fade_in, Integer.parseInt(((Preferences) this.settings.remoteConfig).getString("X_BUTTON_TIMEOUT")));

        // The privacy and terms links are HTML anchors built from config URLs; the
        // LinkMovementMethod set below is what makes them tappable.
        String legalHtml = "<font color=\"#969EB5\"><a href=\"" + ((Preferences) this.settings.remoteConfig).getString("PRIVACY_URL") + "\">Privacy</a></font>  |  " +
                "<font color=\"#969EB5\"><a href=\"" + ((Preferences) this.settings.remoteConfig).getString("TERMS_URL") + "\">Terms</a></font>";

        this.legalText.setText(Html.fromHtml(legalHtml));
        this.legalText.setMovementMethod(LinkMovementMethod.getInstance());

        // The first colour covers the tagline, a line break and the word with; the second colour
        // covers PRO_TITLE.
        String titleHtml = "<font color=\"#3c78d8\">" + ((Preferences) this.settings.remoteConfig).getString("PRO_TAGLINE") +
                "<br>with</font><font color=\"#184FA8\"> " + ((Preferences) this.settings.remoteConfig).getString("PRO_TITLE") + "</font>";

        this.titleText.setText(Html.fromHtml(titleHtml));
        // PRO_BUTTON_TEXT is visible only until refreshOptions, near the end of setup, replaces it
        // with the option text.
        this.buyButton.setText(((Preferences) this.settings.remoteConfig).getString("PRO_BUTTON_TEXT"));
        this.subscribeButton.setText(((Preferences) this.settings.remoteConfig).getString("SUBSCRIBE_OPTION_TEXT"));
        this.lifetimeButton.setText(((Preferences) this.settings.remoteConfig).getString("LIFETIME_OPTION_TEXT"));

        String subTag = ((Preferences) this.settings.remoteConfig).getString("SUBSCRIBE_OPTION_TAG");
        String lifetimeTag = ((Preferences) this.settings.remoteConfig).getString("LIFETIME_OPTION_TAG");

        // An empty tag hides its badge as INVISIBLE, so it still keeps its space in the layout.
        if (subTag.length() == 0) {
            this.subTagButton.setVisibility(View.INVISIBLE);
        } else {
            this.subTagButton.setVisibility(View.VISIBLE);
            this.subTagButton.setText(subTag);
        }

        if (lifetimeTag.length() == 0) {
            this.lifetimeTagButton.setVisibility(View.INVISIBLE);
        } else {
            this.lifetimeTagButton.setVisibility(View.VISIBLE);
            this.lifetimeTagButton.setText(lifetimeTag);
        }

        // 0 selects the subscription and any other number selects lifetime. A non-numeric value
        // throws NumberFormatException out of onCreateView.
        int defaultOption = Integer.parseInt(((Preferences) this.settings.remoteConfig).getString("DEFAULT_BUY_OPTION"));
        if (defaultOption == 0) {
            this.subscriptionSelected = true;
        } else {
            this.subscriptionSelected = false;
        }

        this.refreshOptions();
        // With SHOW_BUY_OPTIONS off, both options and both badges are GONE. The buy button and
        // section taps then buy whichever option the default chose.
        if (!((Preferences) this.settings.remoteConfig).getBoolean("SHOW_BUY_OPTIONS")) {
            this.subscribeButton.setVisibility(View.GONE);
            this.lifetimeButton.setVisibility(View.GONE);
            this.subTagButton.setVisibility(View.GONE);
            this.lifetimeTagButton.setVisibility(View.GONE);
        }

        // Section taps start a purchase of the current selection; the codes are handled in
        // SheetClickListener.
        this.section1.setOnClickListener(new SheetClickListener(this, 5));
        this.section1.setOnClickListener(new SheetClickListener(this, 6));
        this.section2.setOnClickListener(new SheetClickListener(this, 7));
        this.section3.setOnClickListener(new SheetClickListener(this, 8));
        this.section4.setOnClickListener(new SheetClickListener(this, 9));
        this.section5.setOnClickListener(new SheetClickListener(this, 10));
        this.section6.setOnClickListener(new SheetClickListener(this, 11));
        // Code 12 buys the current selection; codes 0 to 3 change the selection and 4 closes the
        // sheet.
        this.buyButton.setOnClickListener(new SheetClickListener(this, 12));
        this.subscribeButton.setOnClickListener(new SheetClickListener(this, 0));
        this.lifetimeButton.setOnClickListener(new SheetClickListener(this, 1));
        this.subTagButton.setOnClickListener(new SheetClickListener(this, 2));
        this.lifetimeTagButton.setOnClickListener(new SheetClickListener(this, 3));
        this.closeButton.setOnClickListener(new SheetClickListener(this, 4));

        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Runs after the base call on every dismissal, including one from the close button.
        super.onDismiss(dialog);

        // First dismissal ends onboarding and asks for notification permission on Android 13+.
        if (!this.onboarding.hasSeenWelcome()) {
            // seen_welcome is written through the editor held in queue; apply saves it
            // asynchronously.
            this.analytics.logEvent("ONBOARDING_PREMIUM_DISMISSED", "user dismissed onboarding premium");
            ((SharedPreferences.Editor) this.onboarding.queue).putBoolean("seen_welcome", true);
            ((SharedPreferences.Editor) this.onboarding.queue).apply();

            if (Build.VERSION.SDK_INT >= 33) {
                // The result is delivered to the host activity's permission callback with this
                // request code.
                ActivityCompat.requestPermissions(this.hostActivity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 1022);
            }
        }

        this.analytics.logEvent("PREMIUM_POPUP_DISMISSED", "user dismissed premium");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Dialog dialog = this.getDialog();
        // Throws NullPointerException if the fragment has no dialog, before any show listener is
        // attached.
        Objects.requireNonNull(dialog);

        dialog.setOnShowListener(new SheetShowListener(1));
    }
}
