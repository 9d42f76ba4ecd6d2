package util;

/**
 * The wall clock the app-open ad's age is measured with.
 */
public final class Clock {
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
