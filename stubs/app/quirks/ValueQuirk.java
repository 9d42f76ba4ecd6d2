// Stand-in for a CameraX quirk that carries a value.
package app.quirks;

public class ValueQuirk {
    public Object value;
}
