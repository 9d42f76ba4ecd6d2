// Stand-in for Material's BottomSheetDialog edge-to-edge callback.
package sheets;

import android.view.View;
import android.view.Window;

import insets.WindowInsetsData;

/**
 * Only holds the sheet, insets and window, and applies nothing.
 */
public class EdgeToEdgeCallback {
    public final View bottomSheet;
    public final WindowInsetsData insets;
    public Window window;

    public EdgeToEdgeCallback(View bottomSheet, WindowInsetsData insets) {
        this.bottomSheet = bottomSheet;
        this.insets = insets;
    }

    public void setWindow(Window window) {
        this.window = window;
    }
}
