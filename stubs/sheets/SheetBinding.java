// Stand-in for the state captured by Material BottomSheetBehavior's edge-to-edge insets listener.
package sheets;

public class SheetBinding {
    public Object behavior;
    public boolean handleGestureInsets;
}
