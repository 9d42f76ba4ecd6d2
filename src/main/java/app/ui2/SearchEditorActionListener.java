/*
 * Submits the URL typed in the search box when the keyboard action key is pressed, hiding the
 * keyboard first.
 */
package app.ui2;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dordero.ocr.textscanner.HomeActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final HomeActivity activity;
    public final InputMethodManager inputMethodManager;

    public SearchEditorActionListener(HomeActivity activity, InputMethodManager inputMethodManager) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        this.inputMethodManager.hideSoftInputFromWindow(activity.urlBox.getWindowToken(), 0);
        HomeActivity.submitWebUrl(activity);
        // Any editor action submits, whatever actionId is; returning false leaves the event
        // unconsumed for the view's default handling.
        return false;
    }
}
