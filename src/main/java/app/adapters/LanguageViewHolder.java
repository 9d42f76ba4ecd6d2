/*
 * Moves the single language selection to the tapped row. It clears and rebinds the previously
 * selected entry in the home activity, marks and rebinds the tapped one, and shows the tapped
 * label as the description. selectedLanguageIndex must already point at a valid entry. Tapping the
 * selected row clears and then resets it, so it stays selected.
 */
package app.adapters;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dordero.ocr.textscanner.HomeActivity;

public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public RadioButton languageButton;
    public ConstraintLayout itemLayout;
    public HomeHost homeHost;

    @Override
    public final void onClick(View view) {
        int position = getAdapterPosition();
        String language = this.languageButton.getText().toString();
        HomeActivity activity = (HomeActivity) this.homeHost;
        activity.availableLanguages.get(activity.selectedLanguageIndex).selected = false;
        activity.languageAdapter.notifyItemChanged(activity.selectedLanguageIndex);
        activity.selectedLanguageIndex = position;
        activity.availableLanguages.get(position).selected = true;
        activity.languageAdapter.notifyItemChanged(activity.selectedLanguageIndex);
        activity.descriptionText.setText(language);
    }

    public LanguageViewHolder(View itemView) {
        super(itemView);
    }
}
