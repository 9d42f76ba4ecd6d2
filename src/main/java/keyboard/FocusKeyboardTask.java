/*
 * Puts the caret in a text field and asks the input method to show the keyboard for it, wherever
 * this Runnable is run or posted.
 */
package keyboard;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Focuses a text field and shows the keyboard for it.
 */
public final class FocusKeyboardTask implements Runnable {
    public final Object owner;
    public final InputMethodManager inputManager;
    public final EditText field;
    public final int kind;

    public FocusKeyboardTask(Object owner, InputMethodManager inputManager, EditText field, int kind) {
        this.owner = owner;
        this.inputManager = inputManager;
        this.field = field;
        this.kind = kind;
    }

    @Override
    public final void run() {
        field.requestFocus();
        // showSoftInput acts on the focused view, so focus is requested first; SHOW_IMPLICIT marks
        // the request as not explicitly made by the user.
        inputManager.showSoftInput(field, InputMethodManager.SHOW_IMPLICIT);
    }
}
