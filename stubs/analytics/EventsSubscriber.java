// Stand-in for Firebase In-App Messaging's AnalyticsEventsManager: the analytics connector and its listener handle.
package analytics;

public class EventsSubscriber {
    public Object handle;
    public Connector connector;

    public interface Connector {
        Object registerListener(String origin, Object listener);
    }
}
