// Stand-in for Firebase In-App Messaging display's FiamWindowManager (current binding, activity insets).
package inappdisplay;

import android.app.Activity;
import android.graphics.Rect;

import inappmessaging.DisplayRequest;

public class WindowHost {
    public DisplayRequest.Binding current;

    public static Rect insetsOf(Activity activity) {
        return new Rect();
    }
}
