// Stand-in for androidx.navigation's NavController as NavDeepLinkBuilder(navController) reads it (context, graph).
package navigation;

import android.content.Context;

import androidx.navigation.NavGraph;

public class BackStackEntry {
    public Context context;
    public NavGraph graph;

    public NavGraph getGraph() {
        return graph;
    }
}
