/*
 * Applies the history retention choice when its dialog closes. The checked radio button's label
 * becomes a day count stored through adPolicy. When a real day count was chosen, expired scans are
 * deleted from scanDatabase, the in-memory list is reloaded from the database and the empty-state
 * views are toggled to match. While adPolicy reports ads enabled, the choice is ignored and the
 * value 999 is stored instead.
 */
package app.ui2;

import android.view.View;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import history.EntryHolder;
import com.dordero.ocr.textscanner.HistoryActivity;

import java.util.ArrayList;

public final class HistoryRetentionListener implements DialogInterface.OnDismissListener {
    public final HistoryActivity historyActivity;
    public final RadioGroup storageRadioGroup;

    public HistoryRetentionListener(HistoryActivity historyActivity, RadioGroup storageRadioGroup) {
        this.historyActivity = historyActivity;
        this.storageRadioGroup = storageRadioGroup;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int checkedRadioButtonId = this.storageRadioGroup.getCheckedRadioButtonId();
        // The button is looked up in sortDialog by the checked id, so storageRadioGroup must
        // belong to that dialog; the button is also kept on the activity as selectAllButton.
        RadioButton radioButton = (RadioButton) historyActivity.sortDialog.findViewById(checkedRadioButtonId);
        historyActivity.selectAllButton = radioButton;
        String label = radioButton.getText().toString();
        if (!historyActivity.adPolicy.isAdsEnabled()) {
            switch (label) {
                case "After 3 Days":
                    historyActivity.adPolicy.setStorageBehaviour(3);
                    break;
                case "After 7 Days":
                    historyActivity.adPolicy.setStorageBehaviour(7);
                    break;
                case "After 14 Days":
                    historyActivity.adPolicy.setStorageBehaviour(14);
                    break;
                // Any label other than the three listed, including one that differs only in letter
                // case, falls back to 999.
                default:
                    historyActivity.adPolicy.setStorageBehaviour(999);
                    break;
            }
            // 999 is the value for which no deletion, reload or UI update happens.
            if (!historyActivity.adPolicy.isAdsEnabled() && historyActivity.adPolicy.getStorageBehaviour() != 999) {
                // deleteExpired gets the current scans and the day count, for example 7 after
                // "After 7 Days", and returns how many entries it removed.
                int removedCount = historyActivity.scanDatabase.deleteExpired(historyActivity.scanDatabase.currentScans(), historyActivity.adPolicy.getStorageBehaviour());
                // Zero removals show no toast. Exactly one uses the singular wording.
                if (removedCount == 1) {
                    Toast.makeText(historyActivity.getApplicationContext(), removedCount + " Item Removed", Toast.LENGTH_SHORT).show();
                } else if (removedCount > 1) {
                    Toast.makeText(historyActivity.getApplicationContext(), removedCount + " Items Removed", Toast.LENGTH_SHORT).show();
                }
                // The list is refilled from the database rather than patched, so the adapter shows
                // exactly what survived the deletion.
                historyActivity.scans.clear();
                ArrayList<EntryHolder> entries = historyActivity.scanDatabase.loadAll();
                historyActivity.scans.addAll(entries);
                historyActivity.historyAdapter.notifyDataSetChanged();
                // An empty list swaps the delete icon for the empty-state views.
                if (historyActivity.scans.isEmpty()) {
                    historyActivity.deleteMenuIcon.setVisibility(View.INVISIBLE);
                    historyActivity.beginScanningButton.setVisibility(View.VISIBLE);
                    historyActivity.emptyTextView.setVisibility(View.VISIBLE);
                    historyActivity.emptyAnimationView.setVisibility(View.VISIBLE);
                } else {
                    historyActivity.deleteMenuIcon.setVisibility(View.VISIBLE);
                    historyActivity.beginScanningButton.setVisibility(View.INVISIBLE);
                    historyActivity.emptyTextView.setVisibility(View.INVISIBLE);
                    historyActivity.emptyAnimationView.setVisibility(View.INVISIBLE);
                }
                // Selection mode is turned off after the reload, and updatePill(false) is called
                // to match.
                HistoryActivity.selectionMode = false;
                historyActivity.updatePill(false);
                return;
            }
            return;
        }
        // Reached only when ads are enabled: the dialog's choice is discarded and 999 stored.
        historyActivity.adPolicy.setStorageBehaviour(999);
    }
}
