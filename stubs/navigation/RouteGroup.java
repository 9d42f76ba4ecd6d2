// Stand-in for Navigation's NavGraph.
package navigation;

import java.util.HashMap;
import java.util.Map;

public class RouteGroup extends RouteController.Node {
    public static int defaultId;
    public final Map<Integer, RouteController.Node> nodes = new HashMap<>();
    public int startId;

    public RouteController.Node findNode(int id, boolean searchParents) {
        RouteController.Node node = id == this.id ? this : nodes.get(id);
        if (node == null && searchParents && parent != null) {
            return parent.findNode(id, true);
        }
        return node;
    }
}
