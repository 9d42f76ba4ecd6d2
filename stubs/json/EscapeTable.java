// Stand-in for Moshi's JsonUtf8Writer.REPLACEMENT_CHARS: the JSON escape of each character below 128.
package json;

public final class EscapeTable {
    public static final String[] replacements = new String[128];

    static {
        for (int i = 0; i <= 0x1f; i++) {
            replacements[i] = String.format("\\u%04x", i);
        }
        replacements['"'] = "\\\"";
        replacements['\\'] = "\\\\";
        replacements['\t'] = "\\t";
        replacements['\b'] = "\\b";
        replacements['\n'] = "\\n";
        replacements['\r'] = "\\r";
        replacements['\f'] = "\\f";
    }
}
