// Stand-in for Navigation's NavGraph.findStartDestination.
package navgraph;

import navigation.RouteController;
import navigation.RouteGroup;

public final class GraphSearch {
    public static RouteController.Node findStart(RouteGroup graph) {
        RouteController.Node node = graph;
        while (node instanceof RouteGroup) {
            RouteGroup group = (RouteGroup) node;
            node = group.findNode(group.startId, false);
        }
        return node;
    }
}
