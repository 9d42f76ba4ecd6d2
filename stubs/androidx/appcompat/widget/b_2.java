// Stands in for AppCompat's ActionMenuPresenter under its obfuscated name: g its callback, d its menu, A the open sub-menu id.
package androidx.appcompat.widget;

import app.ui.base.MenuModel;
import app.ui.base.PresenterCallback;

public class b_2 {
    public PresenterCallback g;
    public MenuModel d;
    public int A;
}
