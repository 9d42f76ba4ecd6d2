// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation (Api26).
package app.viewcompat;

import android.view.View;
import android.view.Window;

public class InsetsControllerApi26 {
    public InsetsControllerApi26(Window window, View view) {
    }
}
