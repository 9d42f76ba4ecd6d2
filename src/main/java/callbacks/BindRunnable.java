package callbacks;

import com.dordero.ocr.textscanner.CodeScan;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import provider.CameraProvider;

/**
 * Runs when CodeScan's camera provider future completes (kind 29): binds the camera with the
 * provider it delivers.
 */
public final class BindRunnable implements Runnable {
    public final int kind;
    public final CodeScan owner;
    public final Future future;

    public BindRunnable(int kind, CodeScan owner, Future future) {
        this.kind = kind;
        this.owner = owner;
        this.future = future;
    }

    @Override
    public final void run() {
        try {
            owner.bindCamera((CameraProvider) future.get());
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
