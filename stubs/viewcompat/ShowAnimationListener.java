// Stand-in for Firebase In-App Messaging display's FiamAnimator enter-animation listener.
package viewcompat;

import android.animation.AnimatorListenerAdapter;
import android.app.Application;
import android.view.View;

/**
 * Overrides no callbacks, so animation events do nothing.
 */
public class ShowAnimationListener extends AnimatorListenerAdapter {
    public final View view;
    public final Application application;

    public ShowAnimationListener(View view, Application application) {
        this.view = view;
        this.application = application;
    }
}
