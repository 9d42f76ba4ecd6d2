package errors;

import android.widget.Toast;

import androidx.annotation.NonNull;

import app.tasks.EventAdapter;

import com.dordero.ocr.textscanner.CodeScan;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Failure side of CodeScan's gallery scan (kind 24): the owner is the EventAdapter holding the
 * CodeScan, and a failed scan shows "Code Not Found" as the live scan does.
 */
public final class ErrorListener implements OnFailureListener {
    public final EventAdapter owner;
    public final int kind;

    public ErrorListener(EventAdapter owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        Toast.makeText(((CodeScan) owner.target).getApplicationContext(), "Code Not Found", Toast.LENGTH_SHORT).show();
    }
}
