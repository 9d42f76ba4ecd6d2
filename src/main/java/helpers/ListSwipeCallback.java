/*
 * Turns a left or right swipe on a saved-scan row into a deletion: the scan's row leaves the
 * database on a background thread, and an ItemDeletedEvent carries the position to whatever
 * subscriber updates the list.
 */
package helpers;

import android.os.AsyncTask;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dordero.ocr.textscanner.MainActivity;
import com.dordero.ocr.textscanner.RoomDatabase.MyRoomDatabase;

import events.ItemDeletedEvent;

import history.ImgItem;

import org.greenrobot.eventbus.EventBus;

/** Swiping a saved scan aside deletes it from the database and from the list. */
public class ListSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final MainActivity activity;

    public ListSwipeCallback(MainActivity activity) {
        // Drag flags of 0 turn reordering off, so swipes are the only gesture left.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.activity = activity;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        ImgItem item = (ImgItem) activity.items.get(position);
        // The item is read from activity.items before this runs, so the delete still has it after
        // the list drops the row.
        AsyncTask.execute(() -> MyRoomDatabase.getInstance(activity).imgDao().delete(item));
        EventBus.getDefault().post(new ItemDeletedEvent(position));
    }
}
