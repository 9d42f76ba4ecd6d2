// Stand-in for AndroidX core's AccessibilityViewCommand as the swipe-dismiss behavior implements it.
package app.accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
