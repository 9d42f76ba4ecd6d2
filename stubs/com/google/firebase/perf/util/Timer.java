// Stand-in for Firebase Performance's Timer: start time in microseconds (b) and the duration to another timer (d).
package com.google.firebase.perf.util;

public class Timer {
    public long b;

    public long d(Timer end) {
        return end.b - b;
    }
}
