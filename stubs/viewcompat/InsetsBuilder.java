// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl20.
package viewcompat;

public class InsetsBuilder {
}
