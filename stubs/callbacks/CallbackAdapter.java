// Stand-in for Glide's DataUrlLoader data decoder: holds its owner.
package callbacks;

public class CallbackAdapter {
    public final Object owner;
    public final int kind;

    public CallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
