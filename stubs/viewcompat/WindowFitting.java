// Stand-in for AndroidX core's ViewCompat.getFitsSystemWindows.
package viewcompat;

import android.view.View;

public final class WindowFitting {
    public static boolean fitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
