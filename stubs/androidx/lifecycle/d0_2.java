// Stand-in for androidx.lifecycle's LiveData internals (data lock, pending value, NOT_SET, setValue) read by its post-value runnable.
package androidx.lifecycle;

public class d0_2<T> {
    public static final Object k = new Object();
    public final Object a = new Object();
    public volatile Object f = k;

    public void h(T value) {
    }
}
