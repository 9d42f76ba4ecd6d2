// Stand-in for the ordinal lookup of CameraX Camera2CameraImpl.InternalState.
package cameradevice;

public final class CameraState {
    public static int ordinal(Object state) {
        return ((Enum<?>) state).ordinal();
    }
}
