// Stand-in for Glide's HttpGlideUrlLoader.
package streamloader;

import cache.LruStore;
import loader.Loader;

/**
 * Only keeps the model cache it is given.
 */
public class StreamLoader implements Loader {
    public final LruStore modelCache;

    public StreamLoader(LruStore modelCache) {
        this.modelCache = modelCache;
    }
}
