package haptics;

import android.os.VibrationEffect;

/**
 * The short vibration the app plays on errors and selections: 50 ms at the default amplitude.
 */
public class VibrationEffects {
    public static VibrationEffect defaultEffect() {
        return VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static VibrationEffect clickEffect() {
        return defaultEffect();
    }
}
