// Stand-in for AppCompat's MenuBuilder (a Menu).
package app.menu;

import android.view.Menu;

public interface MenuModel extends Menu {
}
