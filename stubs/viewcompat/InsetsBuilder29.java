// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl29.
package viewcompat;

public class InsetsBuilder29 extends InsetsBuilder {
}
