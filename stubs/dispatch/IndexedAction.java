// Stand-in for an R8-merged Firebase In-App Messaging lambda (the click-recording action).
package dispatch;

public class IndexedAction {
    public final int kind;
    public final Object owner;
    public final Object value;

    public IndexedAction(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }
}
