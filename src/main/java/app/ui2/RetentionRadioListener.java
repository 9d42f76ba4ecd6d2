/*
 * Reacts when the choice changes in the retention dialog's radio group set up by
 * HistoryClickListener. Free users are sent to the premium sheet and the dialog closes. For other
 * users the highlight moves from the button held in activity.selectAllButton to the newly checked
 * one, whose background depends on its label.
 */
package app.ui2;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dordero.ocr.textscanner.HistoryActivity;
import com.dordero.ocr.textscanner.R;
import compat.ContextCompatHelper;

public final class RetentionRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final HistoryActivity activity;

    public RetentionRadioListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (this.activity.adPolicy.isFreeUser()) {
            this.activity.mFirebaseAnalytics.logEvent("STORAGE_PREMIUM", "User attempted premium feature");
            this.activity.sortDialog.dismiss();
            PremiumSheet sheet = this.activity.premiumSheet;
            androidx.fragment.app.FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
            // The sheet is created once and kept on the activity. After that it is shown only when
            // not visible, so a sheet already on screen is not shown again.
            if (sheet == null) {
                this.activity.premiumSheet = new PremiumSheet();
                this.activity.premiumSheet.show(fragmentManager, "Premium Sheet");
                return;
            } else if (!this.activity.premiumSheet.isVisible()) {
                this.activity.premiumSheet.show(fragmentManager, "Premium Sheet");
                return;
            } else {
                return;
            }
        }
        // The old button's background is cleared before selectAllButton is reassigned on the next
        // line; swapping the order would clear the new button instead.
        this.activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(this.activity, R.drawable.clear_back));
        this.activity.selectAllButton = (RadioButton) this.activity.sortDialog.findViewById(checkedId);
        String label = this.activity.selectAllButton.getText().toString();
        // The match is on the button's visible text, so these strings must equal the layout's
        // labels. For example, "After 7 Days" gets the pill background, while any other label gets
        // the red one.
        switch (label) {
            case "After 3 Days":
                this.activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(this.activity, R.drawable.language_pill_select));
                return;
            case "After 7 Days":
                this.activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(this.activity, R.drawable.language_pill_select));
                return;
            case "After 14 Days":
                this.activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(this.activity, R.drawable.language_pill_select));
                return;
            default:
                this.activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(this.activity, R.drawable.red_clear_button));
                return;
        }
    }
}
