// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener.
package app.widget;

public interface MenuItemListener {
}
