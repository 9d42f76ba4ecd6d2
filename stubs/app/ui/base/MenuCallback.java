// Stand-in for AppCompat's MenuBuilder.Callback.
package app.ui.base;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(MenuModel menu, MenuItem item);

    /**
     * AppCompat's MenuBuilder.Callback names this method onMenuModeChange.
     */
    void onMenuChanged(MenuModel menu);
}
