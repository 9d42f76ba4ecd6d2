// Stand-in for a bundled library's callback interface (marker only).
package app.widget;

public interface WidgetCallback {
}
