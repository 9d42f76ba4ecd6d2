/*
 * Adapts a task's success and failure callbacks to a CallbackEmitter. At most one success value
 * reaches its observer, and the emitter is completed after either outcome.
 */
package app.wiring;

import app.disposables.Disposable;
import app.disposal.DisposalState;
import app.emitters.CallbackEmitter;
import app.reactive.ResultEmitter;
import app.reactive.ResultObserver;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/** Forwards the outcome of a task to an emitter and completes it afterwards. */
public final class EmitterListener implements OnSuccessListener, OnFailureListener {
    public final ResultEmitter emitter;

    public EmitterListener(CallbackEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onFailure(Exception exception) {
        ((CallbackEmitter) this.emitter).onError(exception);
        ((CallbackEmitter) this.emitter).complete();
    }

    @Override
    public void onSuccess(Object value) {
        // getAndSet to DISPOSED lets only the first caller deliver a value; if the emitter was
        // already disposed, the value is dropped and only complete runs. The previous disposable
        // is disposed in finally, even when the observer throws. A null value is sent to onError
        // as a NullPointerException.
        CallbackEmitter emitter = (CallbackEmitter) this.emitter;
        Object current = emitter.get();
        DisposalState disposed = DisposalState.DISPOSED;
        if (current != disposed) {
            Disposable prev = (Disposable) emitter.getAndSet(disposed);
            if (prev != disposed) {
                ResultObserver observer = emitter.observer;
                try {
                    if (value == null) {
                        observer.onError(new NullPointerException("onSuccess called with null. Null values are generally not allowed in 2.x operators and sources."));
                    } else {
                        observer.onSuccess(value);
                    }
                } finally {
                    if (prev != null) {
                        prev.dispose();
                    }
                }
            }
        }
        emitter.complete();
    }
}
