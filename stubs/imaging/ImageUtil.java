// Stand-in for Glide's Util (its hex character table).
package imaging;

public final class ImageUtil {
    public static final char[] charTable = "0123456789abcdef".toCharArray();
}
