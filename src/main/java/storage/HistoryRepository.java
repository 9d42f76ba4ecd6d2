package storage;

import android.content.Context;

/**
 * The scan history under the name this package's callers use.
 */
public class HistoryRepository extends history.HistoryRepository {
    public HistoryRepository(Context context) {
        super(context);
    }
}
