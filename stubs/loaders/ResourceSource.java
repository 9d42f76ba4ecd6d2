// Stand-in for Glide's ResourceLoader.
package loaders;

import android.content.res.Resources;

public class ResourceSource implements Loader {
    public final Resources resources;
    public final Loader uriLoader;

    public ResourceSource(Resources resources, Loader uriLoader) {
        this.resources = resources;
        this.uriLoader = uriLoader;
    }
}
