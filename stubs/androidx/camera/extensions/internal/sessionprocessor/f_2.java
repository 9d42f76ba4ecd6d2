// Stands in for an R8-merged class of static helpers; o is ML Kit's TextRecognition.getClient(options), r the app's
// recognition languages, c a view animation started after a delay.
package androidx.camera.extensions.internal.sessionprocessor;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.ArrayList;

import app.adapters.StatusEntry;
import defaults.Defaults;
import recognition.AdRequestSource;

public final class f_2 {
    public static AdRequestSource o(Defaults options) {
        return new AdRequestSource(options.language());
    }

    // The index in this list is the stored "language" setting; the code picks the recognizer.
    public static ArrayList<StatusEntry> r() {
        ArrayList<StatusEntry> languages = new ArrayList<>();
        languages.add(new StatusEntry(0, "English"));
        languages.add(new StatusEntry(1, "Chinese"));
        languages.add(new StatusEntry(2, "Japanese"));
        languages.add(new StatusEntry(3, "Korean"));
        languages.add(new StatusEntry(4, "Hindi"));
        return languages;
    }

    public static void c(Context context, View view, int animation, long delay) {
        Animation loaded = AnimationUtils.loadAnimation(context, animation);
        loaded.setStartOffset(delay);
        view.startAnimation(loaded);
    }

    // i and l are CameraX's Logger.d and Logger.e.
    public static void i(String tag, String message) {
        android.util.Log.d(tag, message);
    }

    public static void l(String tag, String message) {
        android.util.Log.e(tag, message);
    }

    // y is Firebase's debug log (Logging.logd).
    public static void y(String message) {
        android.util.Log.d("Firebase", message);
    }
}
