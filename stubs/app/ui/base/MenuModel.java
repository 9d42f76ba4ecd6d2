// Stand-in for AppCompat's MenuBuilder (its root menu and close).
package app.ui.base;

public class MenuModel {
    public MenuModel parentMenu;

    public MenuModel rootMenu() {
        return parentMenu == null ? this : parentMenu.rootMenu();
    }

    public void close(boolean allMenusAreClosing) {
    }
}
