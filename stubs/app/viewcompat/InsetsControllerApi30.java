// Stand-in for AndroidX core's WindowInsetsControllerCompat implementation (Api30).
package app.viewcompat;

import android.view.Window;

public class InsetsControllerApi30 {
    public InsetsControllerApi30(Window window) {
    }
}
