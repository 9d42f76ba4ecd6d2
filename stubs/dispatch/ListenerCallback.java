// Stand-in for CameraX's Observable.Observer.
package dispatch;

public interface ListenerCallback {
}
