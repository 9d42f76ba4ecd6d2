// Stand-in for jsoup's StringUtil.appendNormalisedWhitespace, with the text first.
package textutil;

import org.jsoup.internal.StringUtil;

public final class TextWriter {
    public static void appendNormalisedWhitespace(String string, StringBuilder accum, boolean stripLeading) {
        StringUtil.appendNormalisedWhitespace(accum, string, stripLeading);
    }
}
