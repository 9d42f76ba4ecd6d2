// Stand-in for Firebase In-App Messaging's DisplayCallbacksImpl.
package callbacks;

import messaging.AnnotationOptions;
import messaging.DisplayCallbacks;

public class MessageCallbacks implements DisplayCallbacks {
    public Object dataCollection;
    public Object schedulers;
    public boolean impressed;

    public static void toTask(Object deferred, Object scheduler) {
    }

    public void logNotTaken(String what) {
    }

    public void markImpressed() {
        impressed = true;
    }

    /**
     * Empty here; DisplayCallbacksImpl logs the dismissal.
     */
    public void dismiss(AnnotationOptions type) {
    }
}
