// Stand-in for Firebase In-App Messaging's DataCollectionHelper.
package wiring;

public class MarkupType {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
