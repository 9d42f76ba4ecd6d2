// Stand-in for AndroidX core's WindowInsetsCompat.BuilderImpl30.
package viewcompat;

public class InsetsBuilder30 extends InsetsBuilder29 {
}
