// Stand-in for androidx.navigation's NavDestination.getDisplayName(context, id) (restricted in the served library).
package destinations;

import android.content.Context;

public class DestinationNames {
    public static String getDisplayName(Context context, int id) {
        return String.valueOf(id);
    }
}
