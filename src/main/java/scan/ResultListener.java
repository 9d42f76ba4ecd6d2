package scan;

import app.barcode.ScannedCode;
import app.libversion.AppHelper;
import app.tasks.EventAdapter;

import com.dordero.ocr.textscanner.CodeScan;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/**
 * Receives the codes found in a live camera frame (kind 28). Frames without a code, and frames
 * arriving while a code dialog is open, are passed over; otherwise the codes go the way of a
 * gallery scan's result (AppHelper kind 24): the code's dialog and a history row.
 */
public final class ResultListener implements OnSuccessListener<List<ScannedCode>> {
    public final CodeScan activity;
    public final int kind;

    public ResultListener(CodeScan activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(List<ScannedCode> codes) {
        if (codes.isEmpty() || activity.dialogURL.isShowing() || activity.dialogProduct.isShowing() || activity.dialogText.isShowing()) {
            return;
        }
        new AppHelper(new EventAdapter(activity, kind), 24).onSuccess(codes);
    }
}
