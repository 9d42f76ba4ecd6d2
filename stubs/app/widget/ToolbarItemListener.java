// Stand-in for AppCompat's Toolbar.OnMenuItemClickListener.
package app.widget;

public interface ToolbarItemListener {
}
