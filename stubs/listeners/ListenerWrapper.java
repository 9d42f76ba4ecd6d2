// Stand-in for Firebase In-App Messaging's analytics connector listener: holds what it was built around.
package listeners;

public class ListenerWrapper {
    public Object target;
    public int kind;

    public ListenerWrapper(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
