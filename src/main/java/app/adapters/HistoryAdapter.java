/*
 * Binds history entries to list rows, one row per EntryHolder in items. Each row shows the entry's
 * type as its title, its content, and a time and date built from its id. In selection mode, a
 * checkbox that mirrors the holder's count replaces the type icon. onCreateViewHolder gives each
 * HistoryViewHolder the two host references and sends row taps and long presses to it. That holder
 * changes counts and the selection flag, then asks this adapter to rebind.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import history.EntryHolder;

import com.dordero.ocr.textscanner.HistoryActivity;
import com.dordero.ocr.textscanner.R;

import compat.ContextCompatHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class HistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public HistoryHost host;
    /**
     * Backing list; getItemCount and onBindViewHolder read it by position, so it must be set
     * before the list is shown.
     */
    public ArrayList<EntryHolder> items;
    public HistorySelectionHost selectionHost;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryViewHolder myViewHolder = (HistoryViewHolder) viewHolder;
        EntryHolder content = (EntryHolder) this.items.get(i);
        myViewHolder.titleText.setText(content.entry.type);
        myViewHolder.descriptionText.setText(content.entry.content);
        // The id is read as milliseconds since the epoch for Date. It must hold a decimal long,
        // because this parse sits outside the try below.
        long time = Long.parseLong(content.entry.id);
        String timeAndDate = "";
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            // Produces two lines: first the hour and minutes with an AM/PM marker, then the
            // abbreviated month, day and year. If formatting throws, the text stays empty.
            timeAndDate = new SimpleDateFormat("h:mm aa").format(new Date(time)) + "\n" + dateFormat.format(new Date(time));
        } catch (Exception e) {
        }
        myViewHolder.dateText.setText(timeAndDate);
        if (HistoryActivity.selectionMode) {
            // 4 is View.INVISIBLE and 0 is View.VISIBLE; a hidden view still keeps its space in
            // the layout.
            myViewHolder.iconView.setVisibility(4);
            myViewHolder.selectCheckBox.setVisibility(0);
            // A count of 1 marks the entry selected; any other value leaves the box clear.
            myViewHolder.selectCheckBox.setChecked(content.count == 1);
            return;
        }
        myViewHolder.iconView.setVisibility(0);
        myViewHolder.selectCheckBox.setVisibility(4);
        // The icon is chosen by an exact, case-sensitive match on the type string.
        if (content.entry.type.equals("Document")) {
            myViewHolder.iconView.setImageDrawable(ContextCompatHelper.getDrawable(this.context, R.drawable.ic_text_snippet));
        } else if (content.entry.type.equals("URL")) {
            myViewHolder.iconView.setImageDrawable(ContextCompatHelper.getDrawable(this.context, R.drawable.ic_link));
        } else if (content.entry.type.equals("Product")) {
            myViewHolder.iconView.setImageDrawable(ContextCompatHelper.getDrawable(this.context, R.drawable.ic_cart));
        } else if (content.entry.type.equals("Text")) {
            myViewHolder.iconView.setImageDrawable(ContextCompatHelper.getDrawable(this.context, R.drawable.ic_title_t));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The view type argument
        // is unused, since every row uses this one layout.
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scan_item, viewGroup, false);
        HistoryViewHolder holder = new HistoryViewHolder(layout);
        holder.host = this.host;
        holder.selectionHost = this.selectionHost;
        holder.titleText = (TextView) layout.findViewById(R.id.title);
        holder.descriptionText = (TextView) layout.findViewById(R.id.description);
        holder.iconView = (ImageView) layout.findViewById(R.id.icon);
        holder.dateText = (TextView) layout.findViewById(R.id.date);
        holder.selectCheckBox = (CheckBox) layout.findViewById(R.id.selectItemCheck);
        ConstraintLayout container = (ConstraintLayout) layout.findViewById(R.id.scanItemLayout);
        // The whole row container, rather than the single views, takes taps and long presses.
        container.setOnClickListener(holder);
        container.setOnLongClickListener(holder);
        return holder;
    }
}
