// Stand-in for appcompat's DrawableContainerCompat animation step (animate(true), invalidateSelf).
package drawable;

public class ToggleDrawable {
    public void applyState(boolean schedule) {
    }

    public void invalidateSelf() {
    }
}
