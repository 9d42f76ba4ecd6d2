package app.ui2;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dordero.ocr.textscanner.HistoryActivity;

import java.util.ArrayList;

/**
 * Runs when the sort dialog closes. It applies the chosen retention, prunes expired scans and
 * refreshes the list.
 */
public final class HistoryRetentionListener implements DialogInterface.OnDismissListener {
    public final HistoryActivity activity;
    public final RadioGroup storageRadioGroup;

    public HistoryRetentionListener(HistoryActivity historyActivity, RadioGroup radioGroup) {
        this.activity = historyActivity;
        this.storageRadioGroup = radioGroup;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int checkedRadioButtonId = this.storageRadioGroup.getCheckedRadioButtonId();
        HistoryActivity historyActivity = this.activity;
        RadioButton radioButton = (RadioButton) historyActivity.sortDialog.findViewById(checkedRadioButtonId);
        historyActivity.selectAllButton = radioButton;
        // The branch is picked by the button's visible label. Renaming a label in the layout sends
        // it to the 999 default.
        String charSequence = radioButton.getText().toString();
        if (!historyActivity.adPolicy.isAdsEnabled()) {
            switch (charSequence) {
                case "After 3 Days":
                    historyActivity.adPolicy.setStorageBehaviour(3);
                    break;
                case "After 7 Days":
                    historyActivity.adPolicy.setStorageBehaviour(7);
                    break;
                case "After 14 Days":
                    historyActivity.adPolicy.setStorageBehaviour(14);
                    break;
                default:
                    // 999 means keep everything. The check below skips deletion for it.
                    historyActivity.adPolicy.setStorageBehaviour(999);
                    break;
            }
            if (!historyActivity.adPolicy.isAdsEnabled() && historyActivity.adPolicy.getStorageBehaviour() != 999) {
                int deleteExpired = historyActivity.scanDatabase.deleteExpired(historyActivity.scanDatabase.currentScans(), historyActivity.adPolicy.getStorageBehaviour());
                // Zero removals show no toast. Exactly one uses the singular wording. Toast length
                // 0 is LENGTH_SHORT.
                if (deleteExpired == 1) {
                    Toast.makeText(historyActivity.getApplicationContext(), deleteExpired + " Item Removed", 0).show();
                } else if (deleteExpired > 1) {
                    Toast.makeText(historyActivity.getApplicationContext(), deleteExpired + " Items Removed", 0).show();
                }
                // The list is rebuilt from the database so the adapter matches what deleteExpired
                // left.
                historyActivity.scans.clear();
                ArrayList loadAll = historyActivity.scanDatabase.loadAll();
                historyActivity.scans.addAll(loadAll);
                historyActivity.historyAdapter.notifyDataSetChanged();
                // 4 is INVISIBLE and 0 is VISIBLE. An empty list swaps the delete icon for the
                // empty-state views.
                if (historyActivity.scans.isEmpty()) {
                    historyActivity.deleteMenuIcon.setVisibility(4);
                    historyActivity.beginScanningButton.setVisibility(0);
                    historyActivity.emptyTextView.setVisibility(0);
                    historyActivity.emptyAnimationView.setVisibility(0);
                } else {
                    historyActivity.deleteMenuIcon.setVisibility(0);
                    historyActivity.beginScanningButton.setVisibility(4);
                    historyActivity.emptyTextView.setVisibility(4);
                    historyActivity.emptyAnimationView.setVisibility(4);
                }
                HistoryActivity.selectionMode = false;
                historyActivity.updatePill(false);
                return;
            }
            return;
        }
        // With ads enabled, the dialog choice is ignored and retention is reset to 999.
        historyActivity.adPolicy.setStorageBehaviour(999);
    }
}
