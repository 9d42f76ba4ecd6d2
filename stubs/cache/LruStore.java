// Stand-in for Glide's ModelCache.
package cache;

public class LruStore {
}
