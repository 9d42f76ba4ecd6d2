// Stand-in for RxJava's CompletableFromAction.
package operators;

import dispatch.IndexedAction;
import reactive.Completion;

public class ActionCompletion extends Completion {
    public final IndexedAction action;
    public final int kind;

    public ActionCompletion(IndexedAction action, int kind) {
        this.action = action;
        this.kind = kind;
    }
}
