// Stand-in for Navigation's ActivityNavigator.Destination.
package navigation;

public class ActivityRoute extends RouteController.Node {
}
