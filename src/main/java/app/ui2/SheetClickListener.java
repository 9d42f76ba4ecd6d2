package app.ui2;

import android.view.View;

/**
 * Click handler for the premium sheet, keyed by action code. Codes 0 and 1 select the subscription
 * or lifetime option and buy it at once. Codes 2 and 3 only select. Code 4 closes the sheet. Codes
 * 5 and above all buy whichever option is currently selected.
 */
public final class SheetClickListener implements View.OnClickListener {
    public final PremiumSheet sheet;
    public final int action;

    public SheetClickListener(PremiumSheet sheet, int action) {
        this.action = action;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // subscriptionSelected must be set before refreshOptions, which reads it to
                // restyle the option buttons and relabel the buy button.
                sheet.subscriptionSelected = true;
                sheet.refreshOptions();
                sheet.subTagButton.setElevation(10.0f);
                PremiumSheet.startPurchase(sheet);
                return;
            case 1:
                sheet.subscriptionSelected = false;
                sheet.lifetimeTagButton.setElevation(10.0f);
                sheet.refreshOptions();
                PremiumSheet.startPurchase(sheet);
                return;
            case 2:
                sheet.subscriptionSelected = true;
                sheet.refreshOptions();
                sheet.subTagButton.setElevation(10.0f);
                return;
            case 3:
                sheet.subscriptionSelected = false;
                sheet.refreshOptions();
                sheet.lifetimeTagButton.setElevation(10.0f);
                return;
            case 4:
                sheet.dismiss();
                return;
            case 5:
                PremiumSheet.startPurchase(sheet);
                return;
            case 6:
                PremiumSheet.startPurchase(sheet);
                return;
            case 7:
                PremiumSheet.startPurchase(sheet);
                return;
            case 8:
                PremiumSheet.startPurchase(sheet);
                return;
            case 9:
                PremiumSheet.startPurchase(sheet);
                return;
            case 10:
                PremiumSheet.startPurchase(sheet);
                return;
            case 11:
                PremiumSheet.startPurchase(sheet);
                return;
            default:
                PremiumSheet.startPurchase(sheet);
                return;
        }
    }
}
