// Stand-in for Material's BottomSheetBehavior.StateSettlingTracker (its behavior, drag helper and target state).
package util;

import androidx.customview.widget.ViewDragHelper;

public class SettleRunnable {
    public boolean posted;
    public Object behavior;
    public ViewDragHelper dragHelper;
    public int targetState;

    public void postSettle(int state) {
    }
}
