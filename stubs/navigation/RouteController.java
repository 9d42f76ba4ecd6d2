// Stand-in for Navigation's NavController as the NavigationView item callback uses it.
package navigation;

import android.os.Bundle;

public class RouteController {
    public Node current;
    public RouteGroup root;

    public Node currentNode() {
        return current;
    }

    public RouteGroup rootGroup() {
        return root;
    }

    public void navigate(int id, Bundle args, RouteOptions options) {
        Node node = root == null ? null : root.findNode(id, true);
        if (node == null) {
            throw new IllegalArgumentException("Navigation destination " + id + " is unknown");
        }
        current = node;
    }

    // Stand-in for Navigation's NavDestination.
    public static class Node {
        public int id;
        public RouteGroup parent;
    }
}
