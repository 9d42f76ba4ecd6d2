// Stand-in for AppCompat's MenuPresenter.Callback (onCloseMenu, onOpenSubMenu).
package app.ui.base;

public interface PresenterCallback {
    void onMenuModeChanged(MenuModel menu, boolean allMenusAreClosing);

    boolean onMenuOpened(MenuModel menu);
}
