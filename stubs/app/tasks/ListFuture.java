// Stand-in for CameraX's ListFuture: the completer its result is reported through.
package app.tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ListFuture {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
