// Stand-in for jsoup's Element (its tag field and package-private preserveWhitespace).
package nodes;

public class Element extends Node {
    public Tag tag = new Tag();

    public String normalName() {
        return tag.name;
    }

    public static boolean preserveWhitespace(Node node) {
        return node instanceof Element && ((Element) node).tag.preserveWhitespace;
    }

    // Stand-in for jsoup's Tag fields.
    public static class Tag {
        public String name = "";
        public boolean block;
        public boolean formatAsBlock;
        public boolean preserveWhitespace;
    }
}
