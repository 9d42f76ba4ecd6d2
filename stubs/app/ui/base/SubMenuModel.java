// Stand-in for AppCompat's SubMenuBuilder (the item that opens it).
package app.ui.base;

public class SubMenuModel extends MenuModel {
    public Item menuItem = new Item();

    // Stand-in for the sub-menu's MenuItem (its id).
    public static class Item {
        public int id;
    }
}
