// Stand-in for Glide's DiskCacheStrategy with its caching mode.
package engine;

public class LoadStrategy extends Options {
    public int mode;
}
