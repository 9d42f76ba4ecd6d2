// Stand-in for AndroidX core's ViewCompat as AppCompat's inset listener calls it.
package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class ViewSupport {
    public static Object registry;

    public static WindowInsetsCompat dispatchInsets(View view, WindowInsetsCompat insets) {
        return ViewCompat.onApplyWindowInsets(view, insets);
    }
}
