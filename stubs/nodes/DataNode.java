// Stand-in for jsoup's text node kind whose text is kept verbatim.
package nodes;

public class DataNode extends TextNode {
}
