// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation (Legacy).
package app.viewcompat;

import android.view.View;
import android.view.Window;

public class InsetsControllerLegacy {
    public InsetsControllerLegacy(Window window, View view) {
    }
}
