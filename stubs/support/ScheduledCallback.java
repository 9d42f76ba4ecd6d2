// Stand-in for CameraX's HandlerScheduledFuture (its callable and handler) cancelled by DispatchRunnable kind 5.
package support;

public class ScheduledCallback {
    public Object callback;
    public Object handler;
}
