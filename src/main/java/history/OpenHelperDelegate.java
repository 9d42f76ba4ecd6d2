/*
 * Tells Room's open helper how to create and drop imgTable, the only table this delegate handles,
 * at the version passed in.
 */
package history;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** MyRoomDatabase's open-helper delegate: the schema of imgTable at the given version. */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {

    public OpenHelperDelegate(RoomDatabase database, int version, int kind) {
        super(version);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused after deletes, and date is NOT NULL to match
        // ImgItem's long field.
        db.execSQL("CREATE TABLE IF NOT EXISTS `imgTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `path` TEXT, `date` INTEGER NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `imgTable`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Any existing schema is accepted as is; nothing here checks the table's columns.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
