// Stand-in for Firebase In-App Messaging display's SwipeDismissTouchListener.
package inappdisplay;

import android.view.MotionEvent;
import android.view.View;

import support.DispatchCallback;

/**
 * Keeps view and callback but never consumes touches.
 */
public class SwipeDismissListener implements View.OnTouchListener {
    public final View view;
    public final DispatchCallback callback;

    public SwipeDismissListener(View view, DispatchCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
