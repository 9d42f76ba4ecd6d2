// Stand-in for AppCompat's MenuBuilder.Callback.
package app.menu;

import android.view.MenuItem;

public interface MenuCallback {
    /**
     * AppCompat names this onMenuModeChange, and the item callback onMenuItemSelected.
     */
    void onMenuChanged(MenuModel menu);

    boolean onItemSelected(MenuModel menu, MenuItem item);
}
