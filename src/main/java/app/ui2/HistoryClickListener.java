/*
 * Handles clicks on HistoryActivity's buttons, with the branch picked by the action code given at
 * construction. Most codes only dismiss one of the activity's dialogs. Code 5 builds and shows the
 * retention dialog, code 7 returns to HomeActivity, and any code other than 0 to 9 deletes
 * history. The listener keeps no state of its own: it reads and writes the activity's fields
 * directly, such as its dialogs, the scans list and adapter, and selectAllButton, plus the static
 * HistoryActivity.selectionMode flag.
 */
package app.ui2;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import history.EntryHolder;
import com.dordero.ocr.textscanner.HistoryActivity;
import com.dordero.ocr.textscanner.HomeActivity;
import com.dordero.ocr.textscanner.R;
import compat.ContextCompatHelper;

import java.util.ArrayList;

public final class HistoryClickListener implements View.OnClickListener {
    public final int action;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.dialogDelete.dismiss();
                break;
            case 1:
                activity.renameDialog.dismiss();
                break;
            case 2:
                activity.shareDialog.dismiss();
                break;
            case 3:
                break;
            case 4:
                activity.detailDialog.dismiss();
                break;
            case 5:
                // The pill's current label decides the branch. Only the exact, case-sensitive text
                // "Delete" opens the delete dialog; any other label opens the retention dialog.
                if (activity.pillText.getText().toString().equals("Delete")) {
                    activity.showDeleteDialog();
                } else {
                    // Setting the content view on each click gives the dialog fresh views, so
                    // every lookup and listener below is redone each time it opens.
                    activity.sortDialog.setContentView(R.layout.smart_storage_dialog);
                    // Colour 0 has zero alpha, so the window's default background becomes fully
                    // transparent and only the layout's own shapes show.
                    activity.sortDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    TextView done = (TextView) activity.sortDialog.findViewById(R.id.done_text);
                    ImageView close = (ImageView) activity.sortDialog.findViewById(R.id.close);
                    TextView mainText = (TextView) activity.sortDialog.findViewById(R.id.mainText);
                    RadioGroup radioGroup = (RadioGroup) activity.sortDialog.findViewById(R.id.storageOptions);
                    Animation animation = AnimationUtils.loadAnimation(activity, R.anim.float_down);
                    animation.setStartOffset(0L);
                    mainText.startAnimation(animation);
                    // Free users always get the neverDelete button highlighted in red, and the
                    // stored retention value is overwritten with 999 whatever it held before.
                    if (activity.adPolicy.isFreeUser()) {
                        activity.selectAllButton = (RadioButton) radioGroup.findViewById(R.id.neverDelete);
                        activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(activity, R.drawable.red_clear_button));
                        activity.adPolicy.setStorageDays(999);
                    } else {
                        // The stored value picks the preselected button; for example, 7 selects
                        // sevenDays with the pill background. Any value other than 3, 7 or 14,
                        // such as 999, selects neverDelete in red.
                        int timeLimitDays = activity.adPolicy.getStorageDays();
                        switch (timeLimitDays) {
                            case 3:
                                activity.selectAllButton = (RadioButton) radioGroup.findViewById(R.id.threeDays);
                                activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(activity, R.drawable.language_pill_select));
                                break;
                            case 7:
                                activity.selectAllButton = (RadioButton) radioGroup.findViewById(R.id.sevenDays);
                                activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(activity, R.drawable.language_pill_select));
                                break;
                            case 14:
                                activity.selectAllButton = (RadioButton) radioGroup.findViewById(R.id.twoWeeks);
                                activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(activity, R.drawable.language_pill_select));
                                break;
                            default:
                                activity.selectAllButton = (RadioButton) radioGroup.findViewById(R.id.neverDelete);
                                activity.selectAllButton.setBackground(ContextCompatHelper.getDrawable(activity, R.drawable.red_clear_button));
                                break;
                        }
                    }
                    // selectAllButton is left pointing at the preselected button so
                    // RetentionRadioListener can clear its highlight later. The button is checked
                    // before the change listener is attached, so this preset does not fire
                    // RetentionRadioListener.
                    activity.selectAllButton.setChecked(true);
                    radioGroup.setOnCheckedChangeListener(new RetentionRadioListener(activity));
                    // Close and done both only dismiss the dialog, so either one ends in the
                    // dismiss listener set below, which receives this radio group.
                    close.setOnClickListener(new HistoryClickListener(activity, 8));
                    done.setOnClickListener(new HistoryClickListener(activity, 9));
                    activity.sortDialog.setOnDismissListener(new HistoryRetentionListener(activity, radioGroup));
                    activity.sortDialog.show();
                }
                break;
            case 6:
                activity.showDeleteDialog();
                break;
            case 7:
                // Starts HomeActivity with a slide transition, then finishes this activity so it
                // leaves the back stack.
                Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_next, R.anim.slide_next_into);
                activity.finish();
                break;
            case 8:
                activity.sortDialog.dismiss();
                break;
            case 9:
                activity.sortDialog.dismiss();
                break;
            default:
                // Without selection mode the whole history is wiped: one SQL statement removes
                // every row of history_table, and the in-memory list is cleared to match.
                if (!HistoryActivity.selectionMode) {
                    SQLiteDatabase db = activity.scanDatabase.getWritableDatabase();
                    db.execSQL("DELETE FROM history_table");
                    activity.scans.clear();
                    activity.historyAdapter.notifyDataSetChanged();
                    Toast.makeText(activity.getApplicationContext(), "Cleared", 0).show();
                    // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the delete icon hides and the
                    // empty-state views appear.
                    activity.deleteMenuIcon.setVisibility(4);
                    activity.beginScanningButton.setVisibility(0);
                    activity.emptyTextView.setVisibility(0);
                    activity.emptyAnimationView.setVisibility(0);
                    activity.dialogDelete.dismiss();
                } else {
                    // In selection mode only entries whose count is 1 are deleted, with one call
                    // each; for example, counts 1, 0, 1 give two deleteEntry calls. The list is
                    // then refilled from the database instead of having items removed in place, so
                    // it matches what is stored.
                    for (int i = 0; i < activity.scans.size(); i++) {
                        if (activity.scans.get(i).count == 1) {
                            activity.scanDatabase.deleteEntry(activity.scans.get(i).entry);
                        }
                    }
                    activity.scans.clear();
                    ArrayList<EntryHolder> history = activity.scanDatabase.getAllEntries();
                    activity.scans.addAll(history);
                    activity.historyAdapter.notifyDataSetChanged();
                    // The empty state shows only when no entries remain after reloading. Otherwise
                    // the delete icon returns and the empty views hide.
                    if (activity.scans.isEmpty()) {
                        activity.deleteMenuIcon.setVisibility(4);
                        activity.beginScanningButton.setVisibility(0);
                        activity.emptyTextView.setVisibility(0);
                        activity.emptyAnimationView.setVisibility(0);
                    } else {
                        activity.deleteMenuIcon.setVisibility(0);
                        activity.beginScanningButton.setVisibility(4);
                        activity.emptyTextView.setVisibility(4);
                        activity.emptyAnimationView.setVisibility(4);
                    }
                    // The flag is static, so clearing it ends selection mode for the whole class,
                    // not just this activity instance.
                    HistoryActivity.selectionMode = false;
                    activity.updatePill(false);
                    // Reloaded entries get count 0 so none still appears selected, and the adapter
                    // is notified again to redraw them.
                    for (int i2 = 0; i2 < activity.scans.size(); i2++) {
                        activity.scans.get(i2).count = 0;
                    }
                    activity.historyAdapter.notifyDataSetChanged();
                    Toast.makeText(activity.getApplicationContext(), "Deleted", 0).show();
                    activity.dialogDelete.dismiss();
                }
                break;
        }
    }
}
