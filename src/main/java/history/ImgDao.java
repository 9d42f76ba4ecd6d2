/*
 * Runs imgTable's SQL directly on the Room database it is given. getAll reads every row into
 * ImgItems in id order, insert adds a row and returns its new id, and delete removes the row with
 * the item's id.
 */
package history;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** The DAO of imgTable in the shape Room generates it (built by MyRoomDatabase_Impl). */
public class ImgDao {
    public final RoomDatabase db;

    public ImgDao(RoomDatabase db) {
        this.db = db;
    }

    public List<ImgItem> getAll() {
        List<ImgItem> list = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT id, title, path, date FROM imgTable ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                list.add(new ImgItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        }
        return list;
    }

    public long insert(ImgItem item) {
        // id is left out so that AUTOINCREMENT assigns it; the item's own id is ignored here.
        SupportSQLiteStatement statement = db.compileStatement("INSERT INTO imgTable (title, path, date) VALUES (?, ?, ?)");
        statement.bindString(1, item.title);
        statement.bindString(2, item.path);
        statement.bindLong(3, item.date);
        return statement.executeInsert();
    }

    public void delete(ImgItem item) {
        SupportSQLiteStatement statement = db.compileStatement("DELETE FROM imgTable WHERE id = ?");
        // Only the id is matched; title, path and date play no part.
        statement.bindLong(1, item.id);
        statement.executeUpdateDelete();
    }
}
