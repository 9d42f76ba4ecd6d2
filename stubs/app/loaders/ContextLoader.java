// Stand-in for a Glide ModelLoader built from a Context.
package app.loaders;

import android.content.Context;

import loaders.Loader;

public class ContextLoader implements Loader {
    public final Context context;
    public final int kind;

    public ContextLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
