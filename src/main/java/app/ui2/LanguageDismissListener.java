/*
 * Reacts to a dialog closing, with the action number choosing what happens: save the language
 * choice, clear the external-activity flag, or mark the announcement seen.
 */
package app.ui2;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.dordero.ocr.textscanner.HomeActivity;

import app.main.AppController;

public final class LanguageDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    public final HomeActivity homeActivity;

    public LanguageDismissListener(HomeActivity homeActivity, int action) {
        this.action = action;
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (action) {
            case 0:
                AppController appController = homeActivity.preferences;
                int languageIndex = homeActivity.selectedLanguageIndex;
                ((SharedPreferences.Editor) appController.queue).putInt("language", languageIndex);
                ((SharedPreferences.Editor) appController.queue).apply();
                // The label is read back from preferences after the save, so the text reflects
                // what was stored.
                homeActivity.languageText.setText(androidx.camera.extensions.internal.sessionprocessor.f_2.r().get(homeActivity.preferences.getLanguage()).label);
                return;
            case 1:
                HomeActivity.isExternalActivityOpen = false;
                return;
            case 2:
                HomeActivity.isExternalActivityOpen = false;
                return;
            default:
                // Every action other than 0, 1 and 2 lands here.
                homeActivity.preferences.setSeenAnnouncement(true);
                return;
        }
    }
}
