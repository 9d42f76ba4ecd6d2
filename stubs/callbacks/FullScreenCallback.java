// Stand-in for the callback an ML Kit common internal holder keeps beside its logger.
package callbacks;

public class FullScreenCallback {
}
