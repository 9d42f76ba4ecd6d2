// Stands in for kotlinx.coroutines' handleCoroutineException (obfuscated), for TaskRunnable's default kind.
package cb;

public final class q_2 {
    public static void A(Object context, Throwable throwable) {
        throwable.printStackTrace();
    }
}
