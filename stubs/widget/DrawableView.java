// Stand-in for appcompat's DropDownListView hover-resolve state (its runnable and drawableStateChanged).
package widget;

public class DrawableView {
    public Runnable stateRunnable;

    public void drawableStateChanged() {
    }
}
