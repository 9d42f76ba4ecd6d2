// Stand-in for CameraX's lambda that forwards an image-available call from a wrapped image reader.
package cameracore;

import cameraimpl.Listener;

public class WrappedCallback implements Listener {
    public final Object reader;
    public final Listener listener;
    public final int kind;

    public WrappedCallback(Object reader, Listener listener, int kind) {
        this.reader = reader;
        this.listener = listener;
        this.kind = kind;
    }
}
