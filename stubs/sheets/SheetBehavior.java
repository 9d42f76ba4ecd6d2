// Stand-in for Material BottomSheetBehavior's private inset state (insetTop w, insetBottom v, gestureInsetBottom m, the padding/margin flags) and updatePeekHeight (J).
package sheets;

public class SheetBehavior {
    public int w;
    public int v;
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;

    public void J() {
    }
}
