// Stand-in for AndroidX core's OnApplyWindowInsetsListener as the sheet dialog uses it.
package insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsData onApplyInsets(View view, WindowInsetsData insets);
}
