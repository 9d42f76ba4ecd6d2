// Stand-in for Firebase Performance's PerfSession; d builds the session messages of a list (none in the stand-in).
package com.google.firebase.perf.session;

import java.util.List;

public class PerfSession {
    public static Object[] d(List<PerfSession> sessions) {
        return sessions.isEmpty() ? null : sessions.toArray();
    }
}
