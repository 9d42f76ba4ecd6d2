// Stand-in for Firebase Performance's TraceMetric message and its builder.
package metrics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PerfMetric {
    public String name;
    public long clientStartTimeUs;
    public long durationUs;
    public final Map<String, Long> counters = new LinkedHashMap<>();
    public final List<PerfMetric> subtraces = new ArrayList<>();
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public final List<Object> sessions = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final PerfMetric metric = new PerfMetric();

        public void setName(String name) {
            metric.name = name;
        }

        public void setClientStartTimeUs(long micros) {
            metric.clientStartTimeUs = micros;
        }

        public void setDurationUs(long micros) {
            metric.durationUs = micros;
        }

        public void putCounter(long count, String name) {
            metric.counters.put(name, count);
        }

        public void addSubtrace(PerfMetric subtrace) {
            metric.subtraces.add(subtrace);
        }

        public void putAllAttributes(Map<String, String> attributes) {
            metric.attributes.putAll(attributes);
        }

        public void addAllSessions(List<?> sessions) {
            metric.sessions.addAll(sessions);
        }

        /**
         * Returns the builder's own object rather than a new message, so setters called after
         * build still change the result, unlike a protobuf builder.
         */
        public PerfMetric build() {
            return metric;
        }
    }
}
