/*
 * Completion listener for Play services tasks that dispatches on kind. Kinds 1 to 4 finish a
 * remote config fetch for a MainActivity, AboutFragment, HomeFragment or ResultFragment: each
 * activates fetched values on success and then reads named keys. Every other kind except 0 bridges
 * the task into a Kotlin coroutine by resuming or cancelling the CancellableContinuation held in
 * target.
 */
package app.callback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.dordero.ocr.textscanner.ui.MainActivity;
import com.dordero.ocr.textscanner.ui.about.AboutFragment;
import com.dordero.ocr.textscanner.ui.home.HomeFragment;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskListener implements OnCompleteListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type is fixed by kind and is only cast, never checked, when onComplete runs.
     */
    public TaskListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        // Every kind outside 0 to 4 goes to default, where target must be a CancellableContinuation.
        switch (kind) {
            // Kind 0 breaks out of the switch and, with nothing after it, does nothing.
            case 0:
                break;
            default:
                {
                    Exception exception = task.getException();
                    // The exception is tested before cancellation, and createFailure wraps it so
                    // the resumed coroutine sees it thrown.
                    if (exception == null) {
                        boolean canceled = task.isCanceled();
                        CancellableContinuation source = (CancellableContinuation) target;
                        if (canceled) {
                            // Cancellation goes to cancel with null, while any result, even null,
                            // goes to resumeWith.
                            source.cancel(null);
                        } else {
                            source.resumeWith(task.getResult());
                        }
                    } else {
                        ((CancellableContinuation) target).resumeWith(kotlin.ResultKt.createFailure(exception));
                    }
                    return;
                }
            case 1:
                {
                    // activate() runs only on success; the reads below run either way, against whatever
                    // remoteConfig already holds.
                    if (task.isSuccessful()) {
                        ((MainActivity) target).remoteConfig.activate();
                    }
                    MainActivity activity = (MainActivity) target;
                    // The parsed number is discarded, so this line only makes a non-numeric value
                    // throw NumberFormatException out of onComplete.
                    Double.parseDouble(activity.remoteConfig.getString("REMOVE_AD_FREQ"));
                    activity.remoteConfig.getString("REMOVE_AD_EXPLAIN");
                    activity.remoteConfig.getString("FEATURED_URL");
                    return;
                }
            case 2:
                {
                    if (task.isSuccessful()) {
                        ((AboutFragment) target).remoteConfig.activate();
                    }
                    AboutFragment fragment = (AboutFragment) target;
                    // title takes whatever LOGO_URL value remoteConfig returns at this point.
                    fragment.title = fragment.remoteConfig.getString("LOGO_URL");
                    return;
                }
            case 3:
                {
                    if (task.isSuccessful()) {
                        ((HomeFragment) target).remoteConfig.activate();
                    }
                    HomeFragment fragment = (HomeFragment) target;
                    // Same parse-and-discard check as the MainActivity branch, without the
                    // FEATURED_URL read.
                    Double.parseDouble(fragment.remoteConfig.getString("REMOVE_AD_FREQ"));
                    fragment.remoteConfig.getString("REMOVE_AD_EXPLAIN");
                    return;
                }
            case 4:
                {
                    if (task.isSuccessful()) {
                        ((ResultFragment) target).remoteConfig.activate();
                    }
                    ResultFragment fragment = (ResultFragment) target;
                    // Identical to the HomeFragment branch, but against a ResultFragment's
                    // remoteConfig.
                    Double.parseDouble(fragment.remoteConfig.getString("REMOVE_AD_FREQ"));
                    fragment.remoteConfig.getString("REMOVE_AD_EXPLAIN");
                    return;
                }
        }
    }
}
