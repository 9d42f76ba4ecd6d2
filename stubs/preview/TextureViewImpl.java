// Stand-in for CameraX PreviewView's TextureViewImplementation.
package preview;

public class TextureViewImpl {
    public SurfaceState state;
}
