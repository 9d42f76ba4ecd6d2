// Stand-in for jsoup's Node (its parent field and next sibling).
package nodes;

public class Node {
    public Element parentNode;
    public Node next;

    public Node nextSibling() {
        return next;
    }
}
