package app.ui2;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import app.callback2.StatusEntry;
import com.dordero.ocr.textscanner.ResultActivity;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;
import prefs.Preferences;

import java.util.Locale;

/**
 * Like TtsInitListener, but speaks text once set up: mode 0 with a ResultActivity target, any
 * other mode with a ResultFragment target.
 */
public final class TtsSpeakListener implements TextToSpeech.OnInitListener {
    public final int mode;
    public final Object target;
    public final String text;

    public TtsSpeakListener(int mode, Object target, String text) {
        this.mode = mode;
        this.target = target;
        this.text = text;
    }

    @Override
    public final void onInit(int status) {
        switch (mode) {
            case 0:
                if (status == 0) {
                    ResultActivity activity = (ResultActivity) target;
                    // result keeps only the last setLanguage return, so the finally chosen
                    // language alone decides whether speech starts.
                    int result = activity.textToSpeech.setLanguage(Locale.ENGLISH);
                    StatusEntry language = androidx.camera.extensions.internal.sessionprocessor.f_2.r().get(activity.purchaseManager.getLanguageIndex());
                    switch (language.code) {
                        case 1:
                            result = activity.textToSpeech.setLanguage(Locale.CHINESE);
                            break;
                        case 2:
                            result = activity.textToSpeech.setLanguage(Locale.JAPANESE);
                            break;
                        case 3:
                            result = activity.textToSpeech.setLanguage(Locale.KOREAN);
                            break;
                        default:
                            result = activity.textToSpeech.setLanguage(Locale.ENGLISH);
                            break;
                    }
                    activity.textToSpeech.setSpeechRate(Float.parseFloat(((Preferences) activity.remoteConfigManager.source).getString("SPEECH_RATE")));
                    activity.textToSpeech.setPitch(Float.parseFloat(((Preferences) activity.remoteConfigManager.source).getString("SPEECH_PITCH")));
                    // -1 and -2 are LANG_MISSING_DATA and LANG_NOT_SUPPORTED. In either case
                    // nothing is spoken and no toast appears.
                    if (result != -1 && result != -2) {
                        // Queue the text line by line and sentence by sentence.
                        String[] sentences = text.split("\n");
                        Toast.makeText(activity.getApplicationContext(), "Speaking...", 1).show();
                        for (String str : sentences) {
                            // split takes a regex, so the dot is escaped. Unescaped, it would
                            // match every character and leave nothing to speak. For example, "Hi.
                            // Bye\nOk" queues "Hi", " Bye" and "Ok".
                            String[] parts = str.split("\\.");
                            for (String part : parts) {
                                // Queue mode 1 is QUEUE_ADD, so the pieces play in order after
                                // anything already queued.
                                activity.textToSpeech.speak(part, 1, null, "TextScan");
                            }
                        }
                        break;
                    }
                }
                break;
            default:
                if (status == 0) {
                    ResultFragment fragment = (ResultFragment) target;
                    int result2 = fragment.k.setLanguage(Locale.ENGLISH);
                    if (result2 != -1 && result2 != -2) {
                        fragment.i.setEnabled(true);
                        // Queue mode 0 is QUEUE_FLUSH, so the whole text replaces whatever is
                        // being spoken.
                        fragment.k.speak(text, 0, null);
                        Toast.makeText(fragment.getContext(), "Speaking...", 1).show();
                        break;
                    }
                }
                break;
        }
    }
}
