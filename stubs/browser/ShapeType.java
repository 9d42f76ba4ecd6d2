// Stand-in for androidx.browser's CustomTabsIntent.Builder.
package browser;

public class ShapeType {
    public LineType build() {
        return new LineType();
    }
}
