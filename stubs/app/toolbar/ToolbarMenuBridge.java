// Stand-in for AppCompat Toolbar's menu-view item listener: the toolbar's menu host helper and item listener it hands items to.
package app.toolbar;

import androidx.core.view.MenuHostHelper;

import app.widget.ToolbarItemListener;

public class ToolbarMenuBridge {
    public MenuHostHelper menuHostHelper;
    public ToolbarItemListener itemListener;
}
