// Stand-in for AppCompat's AppCompatDelegateImpl (updateStatusGuard: the top inset it leaves to the content).
package compat;

import android.graphics.Rect;

import androidx.core.view.WindowInsetsCompat;

public class AppDelegate {
    public int adjustTopInset(WindowInsetsCompat insets, Rect rect) {
        return insets.getSystemWindowInsetTop();
    }
}
