// Stand-in for CameraX's LiveDataObservable lambda that swaps an observer on the main thread.
package cameradevice;

public class RegisterTask implements Runnable {
    public final Object owner;
    public final Object oldEntry;
    public final Object newEntry;
    public final int kind;

    public RegisterTask(Object owner, Object oldEntry, Object newEntry, int kind) {
        this.owner = owner;
        this.oldEntry = oldEntry;
        this.newEntry = newEntry;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
