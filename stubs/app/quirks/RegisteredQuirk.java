// Stand-in for a CameraX device quirk.
package app.quirks;

public class RegisteredQuirk {
}
