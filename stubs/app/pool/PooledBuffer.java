// Stand-in for Glide's DiskCacheWriteLocker.WriteLock (a pooled lock holder).
package app.pool;

public class PooledBuffer {
}
