// Stand-in for an event listener interface of a bundled library (marker only).
package events;

public interface EventSink {
}
