// Stand-in for AndroidX core's OnApplyWindowInsetsListener under the name both handler classes implement.
package viewcompat;

import androidx.core.view.OnApplyWindowInsetsListener;

public interface InsetsListener extends OnApplyWindowInsetsListener {
}
