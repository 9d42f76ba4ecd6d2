package vibration;

import android.os.VibrationEffect;

// The short buzz of a failed recognition (API 26+).
public final class VibrationSupport {
    public static VibrationEffect shortEffect() {
        return VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
