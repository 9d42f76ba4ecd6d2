/*
 * Keeps the scan history in its own SQLite file, history.db, as rows of id, type and content,
 * where id is the scan time in ms stored as text. Rows are written one at a time and read back
 * together as EntryHolder wrappers sorted by id descending. deleteExpired walks such a list and
 * deletes the rows older than a cut-off.
 */
package history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import java.util.ArrayList;


/**
 * The scan history: table history_table, one row per HistoryEntry, listed newest first.
 */
public class HistoryRepository extends SQLiteOpenHelper {

    public HistoryRepository(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so inserting an entry whose id already exists adds no row;
        // SQLiteDatabase.insert reports that by returning -1 rather than throwing.
        db.execSQL("CREATE TABLE history_table (id TEXT PRIMARY KEY, type TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public final void insert(HistoryEntry entry) {
        ContentValues values = new ContentValues();
        values.put("id", entry.id);
        values.put("type", entry.type);
        values.put("content", entry.content);
        getWritableDatabase().insert("history_table", null, values);
    }

    /**
     * Moves a row to newId and replaces its content while keeping its type; if no row has oldId,
     * nothing changes.
     */
    public final void update(String oldId, String newId, String content) {
        ContentValues values = new ContentValues();
        values.put("id", newId);
        values.put("content", content);
        getWritableDatabase().update("history_table", values, "id = ?", new String[]{oldId});
    }

    public final void deleteEntry(HistoryEntry entry) {
        getWritableDatabase().delete("history_table", "id = ?", new String[]{entry.id});
    }

    public final ArrayList<EntryHolder> loadAll() {
        ArrayList<EntryHolder> rows = new ArrayList<>();
        // id is TEXT, so the sort compares strings; ms values with the same number of digits sort
        // the same way as their numbers.
        Cursor cursor = getReadableDatabase().query("history_table", new String[]{"id", "type", "content"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            EntryHolder holder = new EntryHolder();
            holder.entry = new HistoryEntry(cursor.getString(0), cursor.getString(1), cursor.getString(2));
            rows.add(holder);
        }
        cursor.close();
        return rows;
    }

    public final ArrayList<EntryHolder> getAllEntries() {
        return loadAll();
    }

    public final ArrayList<EntryHolder> currentScans() {
        return loadAll();
    }

    /**
     * Deletes the given rows that are older than the given number of days and returns how many
     * it deleted.
     */
    public final int deleteExpired(ArrayList<EntryHolder> rows, int days) {
        // The multiplication widens days to long; for days = 30 the cut-off is now minus
        // 2,592,000,000 ms.
        long oldest = System.currentTimeMillis() - days * DateUtils.DAY_IN_MILLIS;
        int removed = 0;
        for (EntryHolder row : rows) {
            // Each id must parse as a decimal number, or parseLong throws and the remaining rows
            // are not visited.
            if (Long.parseLong(row.entry.id) < oldest) {
                deleteEntry(row.entry);
                removed++;
            }
        }
        return removed;
    }
}
