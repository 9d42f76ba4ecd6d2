// Stands in for kotlin.coroutines' EmptyCoroutineContext (obfuscated), for TaskRunnable's default kind.
package ne;

public final class k_2 {
    public static final k_2 b = new k_2();
}
