/*
 * Loads every imgTable row on AsyncTask's worker thread. Then, on the main thread, it copies them
 * into MainActivity.items, creates or refreshes the list's adapter, and shows the empty view only
 * when no rows came back.
 */
package helpers;

import android.os.AsyncTask;
import android.view.View;

import com.dordero.ocr.textscanner.MainActivity;
import com.dordero.ocr.textscanner.RoomDatabase.MyRoomDatabase;

import java.util.List;

import history.ImgItem;

/** Reads the saved scans from the database off the main thread, then shows them in MainActivity's list. */
public class LoadItemsTask extends AsyncTask<Void, Void, List<ImgItem>> {
    public final MainActivity activity;

    public LoadItemsTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<ImgItem> doInBackground(Void... voids) {
        return MyRoomDatabase.getInstance(activity).imgDao().getAll();
    }

    @Override
    protected void onPostExecute(List<ImgItem> result) {
        // The same list object is refilled rather than replaced, because the adapter built below
        // keeps a reference to it.
        activity.items.clear();
        activity.items.addAll(result);
        if (activity.adapter == null) {
            activity.adapter = new ScanListAdapter(activity.items);
            activity.recyclerView.setAdapter(activity.adapter);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        activity.emptyView.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
