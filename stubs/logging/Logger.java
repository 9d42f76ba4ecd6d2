// Stand-in for Firebase In-App Messaging's Logging.
package logging;

import android.util.Log;

public class Logger {
    public static void debug(String message) {
        Log.d("FIAM.Display", message);
    }

    public static void error(String message) {
        Log.e("FIAM.Display", message);
    }
}
