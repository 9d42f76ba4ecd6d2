// Stand-in for appcompat's ToolbarActionBar internals (window callback and menu) read by its menu invalidator.
package actionbar;

import android.view.Menu;
import android.view.Window;

public class OptionsBuilder {
    public Window.Callback windowCallback;

    public Menu obtainMenu() {
        return null;
    }
}
