// Stand-in for Firebase In-App Messaging display's swipe-dismiss callback.
package support;

public class DispatchCallback {
    public final int kind;
    public final Object host;
    public final Object binding;

    public DispatchCallback(int kind, Object host, Object binding) {
        this.kind = kind;
        this.host = host;
        this.binding = binding;
    }
}
