/*
 * Like TtsInitListener, it configures a TextToSpeech engine once initialized, but it also speaks a
 * text fixed at construction. Mode 0 casts target to a ResultActivity, sets language, rate and
 * pitch from the stored choices, and queues the text in pieces. Any other mode casts it to a
 * ResultFragment, tries English, enables the speak button and speaks the whole text at once. A
 * failed init or an unusable language leaves the text unspoken.
 */
package app.ui2;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import app.adapters.StatusEntry;
import com.dordero.ocr.textscanner.ResultActivity;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;
import prefs.Preferences;

import java.util.Locale;

public final class TtsSpeakListener implements TextToSpeech.OnInitListener {
    public final int mode;
    public final Object target;
    /**
     * Captured when the listener is built, before the engine is ready; this final String is what
     * gets spoken on init.
     */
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
                if (status == TextToSpeech.SUCCESS) {
                    ResultActivity activity = (ResultActivity) target;
                    // result ends up holding the return of the last setLanguage call, the one
                    // inside the switch, and only that value decides whether speech happens.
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
                    // With missing data or an unsupported language nothing is spoken and no toast
                    // appears.
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Queue the text line by line and sentence by sentence.
                        String[] sentences = text.split("\n");
                        Toast.makeText(activity.getApplicationContext(), "Speaking...", Toast.LENGTH_LONG).show();
                        for (String sentence : sentences) {
                            String[] parts = sentence.split("\\.");
                            for (String part : parts) {
                                // QUEUE_ADD plays the pieces in order after anything already
                                // queued.
                                activity.textToSpeech.speak(part, TextToSpeech.QUEUE_ADD, null, "TextScan");
                            }
                        }
                        break;
                    }
                }
                break;
            default:
                if (status == TextToSpeech.SUCCESS) {
                    ResultFragment fragment = (ResultFragment) target;
                    // Only English is tried here; the stored language index, rate and pitch are
                    // not applied in this mode.
                    int result = fragment.textToSpeech.setLanguage(Locale.ENGLISH);
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        // Unlike mode 0, the text is not split, so line breaks and periods stay
                        // within a single utterance.
                        fragment.speakButton.setEnabled(true);
                        // QUEUE_FLUSH makes the whole text replace whatever is being
                        // spoken.
                        fragment.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
                        Toast.makeText(fragment.getContext(), "Speaking...", Toast.LENGTH_LONG).show();
                        break;
                    }
                }
                break;
        }
    }
}
