package app.ui2;

import android.view.View;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import app.callback2.EntryHolder;
import com.dordero.ocr.textscanner.HistoryActivity;

import java.util.ArrayList;

/**
 * Runs when the sort dialog closes. It applies the chosen retention, prunes expired scans and
 * refreshes the list.
 */
public final class HistoryRetentionListener implements DialogInterface.OnDismissListener {
    public final HistoryActivity activity;
    public final RadioGroup storageRadioGroup;

    public HistoryRetentionListener(HistoryActivity activity, RadioGroup storageRadioGroup) {
        this.activity = activity;
        this.storageRadioGroup = storageRadioGroup;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int checkedRadioButtonId = this.storageRadioGroup.getCheckedRadioButtonId();
        RadioButton radioButton = (RadioButton) activity.sortDialog.findViewById(checkedRadioButtonId);
        activity.selectAllButton = radioButton;
        // The branch is picked by the button's visible label. Renaming a label in the layout sends
        // it to the 999 default.
        String label = radioButton.getText().toString();
        if (!activity.adPolicy.isAdsEnabled()) {
            switch (label) {
                case "After 3 Days":
                    activity.adPolicy.setStorageBehaviour(3);
                    break;
                case "After 7 Days":
                    activity.adPolicy.setStorageBehaviour(7);
                    break;
                case "After 14 Days":
                    activity.adPolicy.setStorageBehaviour(14);
                    break;
                default:
                    // 999 means keep everything. The check below skips deletion for it.
                    activity.adPolicy.setStorageBehaviour(999);
                    break;
            }
            if (!activity.adPolicy.isAdsEnabled() && activity.adPolicy.getStorageBehaviour() != 999) {
                int removedCount = activity.scanDatabase.deleteExpired(activity.scanDatabase.currentScans(), activity.adPolicy.getStorageBehaviour());
                // Zero removals show no toast. Exactly one uses the singular wording.
                if (removedCount == 1) {
                    Toast.makeText(activity.getApplicationContext(), removedCount + " Item Removed", Toast.LENGTH_SHORT).show();
                } else if (removedCount > 1) {
                    Toast.makeText(activity.getApplicationContext(), removedCount + " Items Removed", Toast.LENGTH_SHORT).show();
                }
                // The list is rebuilt from the database so the adapter matches what deleteExpired
                // left.
                activity.scans.clear();
                ArrayList<EntryHolder> entries = activity.scanDatabase.loadAll();
                activity.scans.addAll(entries);
                activity.historyAdapter.notifyDataSetChanged();
                // An empty list swaps the delete icon for the empty-state views.
                if (activity.scans.isEmpty()) {
                    activity.deleteMenuIcon.setVisibility(View.INVISIBLE);
                    activity.beginScanningButton.setVisibility(View.VISIBLE);
                    activity.emptyTextView.setVisibility(View.VISIBLE);
                    activity.emptyAnimationView.setVisibility(View.VISIBLE);
                } else {
                    activity.deleteMenuIcon.setVisibility(View.VISIBLE);
                    activity.beginScanningButton.setVisibility(View.INVISIBLE);
                    activity.emptyTextView.setVisibility(View.INVISIBLE);
                    activity.emptyAnimationView.setVisibility(View.INVISIBLE);
                }
                HistoryActivity.selectionMode = false;
                activity.updatePill(false);
                return;
            }
            return;
        }
        // With ads enabled, the dialog choice is ignored and retention is reset to 999.
        activity.adPolicy.setStorageBehaviour(999);
    }
}
