/*
 * Maps a tap on the premium sheet to an action code fixed at construction. Codes 0 and 1 select
 * the subscription or the lifetime option, redraw and buy at once, while 2 and 3 only select and
 * redraw. Code 4 closes the sheet, and every other code buys the current selection unchanged.
 */
package app.ui2;

import android.view.View;

public final class SheetClickListener implements View.OnClickListener {
    public final PremiumSheet premiumSheet;
    /**
     * Set by PremiumSheet.onCreateView, which gives each view its own code.
     */
    public final int action;

    public SheetClickListener(PremiumSheet premiumSheet, int action) {
        this.action = action;
        this.premiumSheet = premiumSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The flag is set before refreshOptions and startPurchase, which both read it, so
                // the purchase is for the option just tapped.
                premiumSheet.subscriptionSelected = true;
                premiumSheet.refreshOptions();
                // Raises the tapped badge to elevation 10; nothing in the shown code lowers it
                // again.
                premiumSheet.subTagButton.setElevation(10.0f);
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 1:
                premiumSheet.subscriptionSelected = false;
                premiumSheet.lifetimeTagButton.setElevation(10.0f);
                premiumSheet.refreshOptions();
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 2:
                premiumSheet.subscriptionSelected = true;
                premiumSheet.refreshOptions();
                premiumSheet.subTagButton.setElevation(10.0f);
                return;
            case 3:
                premiumSheet.subscriptionSelected = false;
                premiumSheet.refreshOptions();
                premiumSheet.lifetimeTagButton.setElevation(10.0f);
                return;
            case 4:
                // Dismissing triggers PremiumSheet.onDismiss, which logs the dismissal and may end
                // onboarding.
                premiumSheet.dismiss();
                return;
            case 5:
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 6:
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 7:
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 8:
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 9:
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 10:
                PremiumSheet.startPurchase(premiumSheet);
                return;
            case 11:
                PremiumSheet.startPurchase(premiumSheet);
                return;
            default:
                PremiumSheet.startPurchase(premiumSheet);
                return;
        }
    }
}
