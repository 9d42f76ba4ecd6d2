// Stand-in for Firebase In-App Messaging's Schedulers holder.
package wiring;

public class SchedulerSet {
    public Object io;
}
