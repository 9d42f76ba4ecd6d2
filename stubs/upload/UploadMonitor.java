// Stand-in for an upload task's monitor.
package upload;

public interface UploadMonitor {
}
