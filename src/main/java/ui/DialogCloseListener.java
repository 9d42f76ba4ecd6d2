package ui;

import android.view.View;

import com.dordero.ocr.textscanner.CodeScan;

/**
 * Closes one of CodeScan's code dialogs: 0 the URL dialog, 1 the product dialog, any other kind the
 * text dialog.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final CodeScan activity;
    public final int kind;

    public DialogCloseListener(CodeScan activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                activity.dialogURL.dismiss();
                break;
            case 1:
                activity.dialogProduct.dismiss();
                break;
            default:
                activity.dialogText.dismiss();
                break;
        }
    }
}
