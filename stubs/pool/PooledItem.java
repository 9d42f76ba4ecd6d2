// Stand-in for a Glide pooled stream wrapper (its wrapped value and extra).
package pool;

public class PooledItem {
    public Object payload;
    public Object extra;
}
