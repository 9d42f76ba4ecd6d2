// Stands in for CameraX's ImageCapture use case (bound with the others; nothing takes pictures through it).
package camera;

public class ImageCapture {
}
