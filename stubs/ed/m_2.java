// Stands in for gRPC's AtomicBackoff.State (obfuscated): the value read and its backoff, for TaskRunnable kind 1.
package ed;

public class m_2 {
    public long a;
    public n_2 b;
}
