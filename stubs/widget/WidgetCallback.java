// Stand-in for an unidentified library callback interface that MultiTypeHandler lists among its roles (no members are called).
package widget;

public interface WidgetCallback {
}
