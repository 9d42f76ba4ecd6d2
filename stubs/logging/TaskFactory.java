// Stand-in for Firebase In-App Messaging display's Logging (logd, logdPair).
package logging;

import android.util.Log;

public class TaskFactory {
    public static void logMessage(String message) {
        Log.d("FIAM.Display", message);
    }

    public static void logValues(String label, int first, int second) {
        Log.d("FIAM.Display", label + ": (" + first + ", " + second + ")");
    }
}
