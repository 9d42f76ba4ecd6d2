package app.vibration;

/**
 * The app's vibration effects under the name this package's callers use.
 */
public class VibrationEffects extends haptics.VibrationEffects {
}
