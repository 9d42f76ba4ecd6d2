// Stands in for gRPC's AtomicBackoff (obfuscated): its name, current value and logger, for TaskRunnable kind 1.
package ed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Logger;

public class n_2 {
    public static final Logger c = Logger.getLogger("AtomicBackoff");
    public String a;
    public final AtomicLong b = new AtomicLong();
}
