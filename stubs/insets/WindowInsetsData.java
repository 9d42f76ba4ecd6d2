// Stand-in for AndroidX core's WindowInsetsCompat as the sheet dialog passes it on.
package insets;

public class WindowInsetsData {
}
