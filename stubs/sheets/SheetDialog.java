// Stand-in for Material's BottomSheetDialog internals: its edge-to-edge callback, behavior callbacks, container and window.
package sheets;

import android.view.View;
import android.view.Window;

import java.util.ArrayList;

public class SheetDialog {
    public EdgeToEdgeCallback edgeToEdgeCallback;
    public Behavior behavior = new Behavior();
    public View container;
    public Window window;

    public static class Behavior {
        public final ArrayList<Object> W = new ArrayList<>();
    }
}
