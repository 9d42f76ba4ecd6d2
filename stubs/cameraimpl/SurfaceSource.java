// Stand-in for a library lifecycle callback interface (started, resumed, stopped).
package cameraimpl;

public interface SurfaceSource {
    void onStarted();

    void onResumed();

    void onStopped();
}
