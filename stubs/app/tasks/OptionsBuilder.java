// Stand-in for AppCompat's ToolbarActionBar internals: its toolbar wrapper and window callback.
package app.tasks;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class OptionsBuilder {
    public ToolbarWrapper toolbarWrapper;
    public Window.Callback windowCallback;

    public static class ToolbarWrapper {
        public Toolbar toolbar;
    }
}
