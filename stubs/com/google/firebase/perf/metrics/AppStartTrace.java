// Stand-in for Firebase Performance's AppStartTrace (its onCreate time and started-from-background flag).
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public Object l;
    public boolean u;
}
