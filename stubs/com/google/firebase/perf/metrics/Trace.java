// Stand-in for Firebase Performance's Trace: name (f), start and end timers (m, n), counters (g), sessions (i), subtraces (j) and attributes; records nothing by itself.
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Trace {
    public String f;
    public Timer m;
    public Timer n;
    public final Map<String, Counter> g = new HashMap<>();
    public final List<PerfSession> i = new ArrayList<>();
    public final List<Trace> j = new ArrayList<>();
    private final Map<String, String> attributes = new HashMap<>();

    public Map<String, String> getAttributes() {
        return new HashMap<>(attributes);
    }
}
