// Stand-in for Room's InvalidationTracker internals read by its refresh runnable.
package invalidation;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class InvalidationTracker {
    public Database database;
    public final AtomicBoolean pendingRefresh = new AtomicBoolean();
    public final Map<Object, Observer> observers = new HashMap<>();
    public SupportSQLiteStatement cleanupStatement;

    /**
     * Always false in this stub, so nothing reading it ever goes ahead, whereas Room's check
     * reports true once the database is open and the tracker is initialised.
     */
    public boolean isReady() {
        return false;
    }

    public interface Observer {
        void onInvalidated(Set<Integer> tableIds);
    }

    public static class Database {
        public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();

        public OpenHelper openHelper() {
            return null;
        }

        public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
            return null;
        }
    }

    public static class OpenHelper {
        public SupportSQLiteDatabase writableDatabase() {
            return null;
        }
    }
}
