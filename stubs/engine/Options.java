// Stand-in for Glide's DiskCacheStrategy as the decode helper holds it.
package engine;

public class Options {
}
