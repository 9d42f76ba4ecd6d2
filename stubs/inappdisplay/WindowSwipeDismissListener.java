// Stand-in for Firebase In-App Messaging display's window-moving SwipeDismissTouchListener.
package inappdisplay;

import android.view.View;
import android.view.WindowManager;

import inappmessaging.DisplayRequest;
import support.DispatchCallback;

/**
 * Overrides no translation, unlike FIAM's listener, which swipes by moving the window.
 */
public class WindowSwipeDismissListener extends SwipeDismissListener {
    public final WindowManager.LayoutParams params;
    public final WindowManager windowManager;
    public final DisplayRequest.Binding binding;

    public WindowSwipeDismissListener(View view, DispatchCallback callback, WindowManager.LayoutParams params,
                                      WindowManager windowManager, DisplayRequest.Binding binding) {
        super(view, callback);
        this.params = params;
        this.windowManager = windowManager;
        this.binding = binding;
    }
}
