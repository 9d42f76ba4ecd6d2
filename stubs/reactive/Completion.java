// Stand-in for RxJava's Completable as used by Firebase In-App Messaging.
package reactive;

public class Completion {
    public Object toDeferred() {
        return this;
    }
}
