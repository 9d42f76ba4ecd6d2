/*
 * Shows language entries as radio-button rows; a row is checked and gets a highlighted background
 * when its entry is selected. Row creation wires both the button and its surrounding layout to a
 * LanguageViewHolder. That holder changes the selection through the home host and asks for the
 * affected rows to be rebound.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.dordero.ocr.textscanner.R;

import compat.ContextCompatHelper;

import java.util.List;

/**
 * An entry's selected flag marks the chosen language. LanguageViewHolder keeps at most one entry
 * selected by clearing the previous one first.
 */
public final class LanguageAdapter extends RecyclerView.Adapter {
    public Context context;
    public HomeHost homeHost;
    public List<StatusEntry> items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;
        // The label becomes the button text, which LanguageViewHolder later reads back as the
        // chosen language.
        StatusEntry entry = items.get(i);
        viewHolder.languageButton.setText(entry.label);
        if (entry.selected) {
            // Both branches set the checked state and background explicitly, because a recycled
            // row may still carry the other state.
            viewHolder.languageButton.setChecked(true);
            viewHolder.itemLayout.setBackground(ContextCompatHelper.getDrawable(this.context, R.drawable.language_pill_select));
        } else {
            viewHolder.languageButton.setChecked(false);
            viewHolder.itemLayout.setBackground(ContextCompatHelper.getDrawable(this.context, R.drawable.button_clear));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_language, viewGroup, false);
        LanguageViewHolder holder = new LanguageViewHolder(layout);
        holder.homeHost = this.homeHost;
        holder.languageButton = (RadioButton) layout.findViewById(R.id.languageItem);
        holder.itemLayout = (ConstraintLayout) layout.findViewById(R.id.itemLayout);
        // Both views share one listener, so a tap anywhere on the row selects it.
        holder.languageButton.setOnClickListener(holder);
        holder.itemLayout.setOnClickListener(holder);
        return holder;
    }
}
