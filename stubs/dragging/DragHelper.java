// Stand-in for androidx.customview's ViewDragHelper package-private setDragState.
package dragging;

public class DragHelper {
    public void setDragState(int state) {
    }
}
