// Stand-in for Glide's DataUrlLoader.
package loaders;

import callbacks.CallbackAdapter;

public class CallbackLoader implements Loader {
    public final CallbackAdapter decoder;
    public final int kind;

    public CallbackLoader(CallbackAdapter decoder, int kind) {
        this.decoder = decoder;
        this.kind = kind;
    }
}
