// Stand-in for Firebase Performance's Counter: name (b) and count (c).
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public class Counter {
    public String b;
    public final AtomicLong c = new AtomicLong();
}
