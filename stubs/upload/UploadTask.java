// Stand-in for the upload task a generated factory builds from its seven dependencies.
package upload;

import compatutil.ClockSource;
import providers.ValueProvider;

/**
 * Stores its seven dependencies and nothing else.
 */
public class UploadTask {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final UploadStore store;
    public final UploadMonitor monitor;
    public final ClockSource clock;

    public UploadTask(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
            UploadStore store, UploadMonitor monitor, ClockSource clock) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.store = store;
        this.monitor = monitor;
        this.clock = clock;
    }
}
