/*
 * Restarts the saved-scan load when the user pulls to refresh.
 */
package helpers;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordero.ocr.textscanner.MainActivity;

/** The saved-scan list's pull-to-refresh (kind 12): reloads the list and stops the spinner. */
public final class SavedScanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final MainActivity activity;

    public SavedScanRefreshListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new LoadItemsTask(activity).execute();
        // execute() returns at once, so the spinner stops while the rows are still loading; the
        // list changes later, in LoadItemsTask.onPostExecute.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
