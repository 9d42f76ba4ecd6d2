package app.ui2;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Show listener of the premium sheet: once the dialog is up, its sheet is opened all the way.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final int action;

    public SheetShowListener(int action) {
        this.action = action;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        View sheet = ((BottomSheetDialog) dialog).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
