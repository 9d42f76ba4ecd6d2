// Stand-in for AndroidX core ViewCompat's view-property animator map.
package app.viewcompat;

import java.util.WeakHashMap;

public class ViewCompatState {
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}
