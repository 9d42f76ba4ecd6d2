// Stand-in for a CameraX image-capture device quirk.
package quirks;

public class CaptureQuirk {
}
