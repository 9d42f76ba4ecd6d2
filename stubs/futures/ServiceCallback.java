// Stand-in for CameraX's FutureCallback.
package futures;

public interface ServiceCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
