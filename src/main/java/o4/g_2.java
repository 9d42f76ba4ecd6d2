package o4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dordero.ocr.textscanner.MainActivity;

import helpers.LoadItemsTask;

/** The saved-scan list's pull-to-refresh (kind 12): reloads the list and stops the spinner. */
public final class g_2 implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final MainActivity activity;

    public g_2(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new LoadItemsTask(activity).execute();
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
