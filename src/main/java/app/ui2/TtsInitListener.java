/*
 * Configures a TextToSpeech engine once it has initialized, for an owner chosen by mode: 0 casts
 * target to a ResultActivity, any other mode to a ResultFragment. The activity path sets the voice
 * language from the stored language index and applies speech rate and pitch from preferences. The
 * fragment path tries English and enables the speak button when it is usable. Nothing is spoken
 * here.
 */
package app.ui2;

import android.speech.tts.TextToSpeech;

import app.adapters.StatusEntry;
import com.dordero.ocr.textscanner.ResultActivity;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;
import prefs.Preferences;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int mode;
    public final Object target;

    public TtsInitListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onInit(int status) {
        switch (mode) {
            case 0:
                // On any status other than SUCCESS nothing is configured.
                if (status == TextToSpeech.SUCCESS) {
                    ResultActivity activity = (ResultActivity) target;
                    // English is set first and then set again by the switch below, so the switch
                    // decides the final language. Return values are not checked in this branch.
                    activity.textToSpeech.setLanguage(Locale.ENGLISH);
                    StatusEntry language = androidx.camera.extensions.internal.sessionprocessor.f_2.r().get(activity.purchaseManager.getLanguageIndex());
                    // Codes 1, 2 and 3 select Chinese, Japanese and Korean; any other code, such
                    // as 0, gives English.
                    switch (language.code) {
                        case 1:
                            activity.textToSpeech.setLanguage(Locale.CHINESE);
                            break;
                        case 2:
                            activity.textToSpeech.setLanguage(Locale.JAPANESE);
                            break;
                        case 3:
                            activity.textToSpeech.setLanguage(Locale.KOREAN);
                            break;
                        default:
                            activity.textToSpeech.setLanguage(Locale.ENGLISH);
                            break;
                    }
                    // Both values arrive as strings and are parsed. A string that isn't a float
                    // throws NumberFormatException and skips everything after it, the pitch
                    // included.
                    activity.textToSpeech.setSpeechRate(Float.parseFloat(((Preferences) activity.remoteConfigManager.source).getString("SPEECH_RATE")));
                    activity.textToSpeech.setPitch(Float.parseFloat(((Preferences) activity.remoteConfigManager.source).getString("SPEECH_PITCH")));
                }
                break;
            default:
                if (status == TextToSpeech.SUCCESS) {
                    ResultFragment fragment = (ResultFragment) target;
                    int result = fragment.textToSpeech.setLanguage(Locale.ENGLISH);
                    // With missing data or an unsupported language fragment.speakButton is left unchanged.
                    if (result != TextToSpeech.LANG_MISSING_DATA && result != TextToSpeech.LANG_NOT_SUPPORTED) {
                        fragment.speakButton.setEnabled(true);
                    }
                }
                break;
        }
    }
}
