// Stand-in for jsoup's NodeVisitor.
package traversal;

import nodes.Node;

public interface NodeVisitor {
    void head(Node node, int depth);

    void tail(Node node, int depth);
}
