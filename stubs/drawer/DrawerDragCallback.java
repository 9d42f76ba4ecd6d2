// Stand-in for androidx.drawerlayout's DrawerLayout.ViewDragCallback state read by its peek runnable.
package drawer;

import android.content.Context;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerDragCallback {
    public ViewDragHelper dragHelper;
    public int gravity;
    public Drawer drawer;

    // The drawer layout with the package-private members the runnable reads
    // (findDrawerWithGravity and mChildrenCanceledTouch).
    public static class Drawer extends DrawerLayout {
        public boolean t;

        public Drawer(Context context) {
            super(context);
        }

        public View e(int gravity) {
            return null;
        }
    }
}
