// Stand-in for CameraX's FutureChain: the completer its result is reported through.
package app.chain;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class FutureChain {
    public CallbackToFutureAdapter.Completer<Object> completer;
}
