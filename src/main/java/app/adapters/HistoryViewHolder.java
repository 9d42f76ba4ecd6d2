/*
 * Handles taps and long presses on a history row for the hosting activity, reading and changing
 * its scans list, selection flag and adapter directly. A long press toggles selection mode:
 * entering selects only the pressed entry, and leaving clears every entry. In selection mode, a
 * tap flips the entry's count between 1 and 0, and clearing the last selected entry leaves the
 * mode. Outside selection mode, a tap opens the entry by type. A Document goes to ResultActivity
 * and closes this screen. URL, Product and Text entries each fill and show one of the activity's
 * three dialogs, with a listener per button.
 */
package app.adapters;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui2.HistoryClickListener;
import app.ui2.HistoryTextActionListener;

import com.dordero.ocr.textscanner.HistoryActivity;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ResultActivity;

public final class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView titleText;
    public TextView descriptionText;
    public TextView dateText;
    public ImageView iconView;
    public CheckBox selectCheckBox;
    /**
     * Both hosts are cast to HistoryActivity in the handlers, so each must be that activity.
     */
    public HistoryHost host;
    public HistorySelectionHost selectionHost;

    @Override
    public final void onClick(View view) {
        // The position is read at tap time rather than stored at bind time, so it stays right
        // after rows are inserted or moved.
        int position = getAdapterPosition();
        // A row being rebound after a full data change has no position yet; the tap is dropped.
        if (position == RecyclerView.NO_POSITION) return;
        HistoryActivity activity = (HistoryActivity) this.host;
        if (activity.selectionMode) {
            // Example: counts are [0,1,1]. Tapping row 1 clears it to [0,0,1], the loop finds row
            // 2 still set, and the mode stays on. Tapping row 2 next empties the selection and
            // turns the mode off.
            if (activity.scans.get(position).count == 1) {
                activity.scans.get(position).count = 0;
                activity.historyAdapter.notifyItemChanged(position);
                // Stay in selection mode while any item is still selected
                for (int i = 0; i < activity.scans.size(); i++) {
                    if (activity.scans.get(i).count != 0) {
                        return;
                    }
                }
                activity.selectionMode = false;
                activity.updatePill(activity.selectionMode);
                // Every row is rebound, not just this one, because each row must swap its checkbox
                // back for its type icon.
                activity.historyAdapter.notifyDataSetChanged();
                return;
            }
            activity.scans.get(position).count = 1;
            activity.historyAdapter.notifyItemChanged(position);
            return;
        }
        // This always passes false, because this branch runs only outside selection mode.
        activity.updatePill(activity.selectionMode);
        if (activity.scans.get(position).entry.type.equals("Document")) {
            // The entry's content and id travel as extras with the history flag set, and this
            // activity finishes after the launch and its transition.
            Intent intent2 = new Intent(activity.getApplicationContext(), ResultActivity.class);
            intent2.putExtra("results", activity.scans.get(position).entry.content);
            intent2.putExtra("history", true);
            intent2.putExtra("historyTime", activity.scans.get(position).entry.id);
            activity.startActivity(intent2);
            // overridePendingTransition is called right after startActivity so the animation
            // applies to that launch.
            activity.overridePendingTransition(R.anim.slide_next, R.anim.slide_next_into);
            activity.finish();
            return;
        } else if (activity.scans.get(position).entry.type.equals("URL")) {
            String content = activity.scans.get(position).entry.content;
            // setContentView installs a fresh layout on every tap, so every view lookup and
            // listener below is redone each time rather than reused.
            activity.renameDialog.setContentView(R.layout.code_url_dialog);
            // Color 0 is fully transparent, so the layout's own background shows instead of the
            // window's default.
            activity.renameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView exitBtn = (ImageView) activity.renameDialog.findViewById(R.id.close);
            Button actionBtn = (Button) activity.renameDialog.findViewById(R.id.mainAction);
            ImageView resultIcon = (ImageView) activity.renameDialog.findViewById(R.id.headerIcon);
            TextView resultText = (TextView) activity.renameDialog.findViewById(R.id.mainText);
            ImageView copyBtn = (ImageView) activity.renameDialog.findViewById(R.id.action1);
            ImageView shareBtn = (ImageView) activity.renameDialog.findViewById(R.id.action2);
            try {
                resultText.setText(content);
            } catch (Exception e) {
            }
            // Text that wraps to more than one line is aligned to the start. A single line keeps
            // the layout's gravity. The lines are counted once the shown dialog has laid it out.
            resultText.post(() -> {
                if (resultText.getLineCount() > 1) {
                    resultText.setGravity(Gravity.START);
                }
            });
            // Each listener gets the activity, the text view and an action code. Codes 0 to 4
            // belong to this URL dialog, 5 to 9 to the Product dialog and 10 to 13 to the Text
            // dialog, so a new code must not reuse one of these.
            actionBtn.setOnClickListener(new HistoryTextActionListener(activity, resultText, 0));
            resultIcon.setOnClickListener(new HistoryTextActionListener(activity, resultText, 1));
            resultText.setOnClickListener(new HistoryTextActionListener(activity, resultText, 2));
            copyBtn.setOnClickListener(new HistoryTextActionListener(activity, resultText, 3));
            shareBtn.setOnClickListener(new HistoryTextActionListener(activity, resultText, 4));
            // The close button uses a separate listener type keyed 1. The Product and Text dialogs
            // use 2 and 4 for close, and the Text header icon uses 3.
            exitBtn.setOnClickListener(new HistoryClickListener(activity, 1));
            activity.renameDialog.show();
            return;
        } else if (activity.scans.get(position).entry.type.equals("Product")) {
            String content2 = activity.scans.get(position).entry.content;
            // Same steps as the URL branch, on the share dialog, with a search button and no main
            // action button.
            activity.shareDialog.setContentView(R.layout.code_product_dialog);
            activity.shareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView exitBtn2 = (ImageView) activity.shareDialog.findViewById(R.id.close);
            ImageView resultIcon2 = (ImageView) activity.shareDialog.findViewById(R.id.headerIcon);
            TextView resultText2 = (TextView) activity.shareDialog.findViewById(R.id.mainText);
            ImageView copyBtn2 = (ImageView) activity.shareDialog.findViewById(R.id.action1);
            ImageView shareBtn2 = (ImageView) activity.shareDialog.findViewById(R.id.action2);
            ImageView searchBtn = (ImageView) activity.shareDialog.findViewById(R.id.action3);
            try {
                resultText2.setText(content2);
            } catch (Exception e2) {
            }
            resultText2.post(() -> {
                if (resultText2.getLineCount() > 1) {
                    resultText2.setGravity(Gravity.START);
                }
            });
            resultIcon2.setOnClickListener(new HistoryTextActionListener(activity, resultText2, 5));
            resultText2.setOnClickListener(new HistoryTextActionListener(activity, resultText2, 6));
            copyBtn2.setOnClickListener(new HistoryTextActionListener(activity, resultText2, 7));
            shareBtn2.setOnClickListener(new HistoryTextActionListener(activity, resultText2, 8));
            searchBtn.setOnClickListener(new HistoryTextActionListener(activity, resultText2, 9));
            exitBtn2.setOnClickListener(new HistoryClickListener(activity, 2));
            activity.shareDialog.show();
            return;
        } else if (activity.scans.get(position).entry.type.equals("Text")) {
            String content3 = activity.scans.get(position).entry.content;
            // Same steps again on the detail dialog, except that the header icon takes a
            // HistoryClickListener instead of a text action.
            activity.detailDialog.setContentView(R.layout.code_text_dialog);
            activity.detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            ImageView exitBtn3 = (ImageView) activity.detailDialog.findViewById(R.id.close);
            ImageView resultIcon3 = (ImageView) activity.detailDialog.findViewById(R.id.headerIcon);
            TextView resultText3 = (TextView) activity.detailDialog.findViewById(R.id.mainText);
            ImageView copyBtn3 = (ImageView) activity.detailDialog.findViewById(R.id.action1);
            ImageView shareBtn3 = (ImageView) activity.detailDialog.findViewById(R.id.action2);
            ImageView searchBtn2 = (ImageView) activity.detailDialog.findViewById(R.id.action3);
            try {
                resultText3.setText(content3);
            } catch (Exception e3) {
            }
            resultText3.post(() -> {
                if (resultText3.getLineCount() > 1) {
                    resultText3.setGravity(Gravity.START);
                }
            });
            resultIcon3.setOnClickListener(new HistoryClickListener(activity, 3));
            resultText3.setOnClickListener(new HistoryTextActionListener(activity, resultText3, 10));
            copyBtn3.setOnClickListener(new HistoryTextActionListener(activity, resultText3, 11));
            shareBtn3.setOnClickListener(new HistoryTextActionListener(activity, resultText3, 12));
            searchBtn2.setOnClickListener(new HistoryTextActionListener(activity, resultText3, 13));
            exitBtn3.setOnClickListener(new HistoryClickListener(activity, 4));
            activity.detailDialog.show();
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = getAdapterPosition();
        // It still returns true, so the dropped press is consumed.
        if (position == RecyclerView.NO_POSITION) return true;
        // Here the activity is reached through selectionHost, whereas onClick goes through host.
        HistoryActivity activity = (HistoryActivity) this.selectionHost;
        if (activity.selectionMode) {
            // Leaving selection mode sets every count back to 0.
            activity.selectionMode = false;
            activity.updatePill(activity.selectionMode);
            for (int i = 0; i < activity.scans.size(); i++) {
                activity.scans.get(i).count = 0;
            }
            activity.historyAdapter.notifyDataSetChanged();
        } else {
            // Enter selection mode with only the long-pressed item selected
            activity.selectionMode = true;
            activity.updatePill(activity.selectionMode);
            // Every other row is cleared too, so counts left over from earlier never join the new
            // selection.
            activity.scans.get(position).count = 1;
            for (int i2 = 0; i2 < activity.scans.size(); i2++) {
                if (i2 != position) {
                    activity.scans.get(i2).count = 0;
                }
            }
            // Every row is rebound, since each one swaps its icon for a checkbox.
            activity.historyAdapter.notifyDataSetChanged();
        }
        // Returning true consumes the press, so onClick does not also fire for it.
        return true;
    }

    public HistoryViewHolder(View itemView) {
        super(itemView);
    }
}
