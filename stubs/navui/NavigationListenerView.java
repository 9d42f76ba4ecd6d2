// Stand-in for Material's NavigationView with its package-private item-selected listener (l).
package navui;

import android.content.Context;

import com.google.android.material.navigation.NavigationView;

public class NavigationListenerView extends NavigationView {
    public Object l;

    public NavigationListenerView(Context context) {
        super(context);
    }
}
