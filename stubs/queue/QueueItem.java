// Stand-in for a library work item taken by the queue worker of DispatchRunnable kind 17.
package queue;

public class QueueItem {
}
