// Stand-in for AndroidX core's TypefaceCompatBaseImpl.StyleExtractor (package-private in the library).
package typeface;

public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
