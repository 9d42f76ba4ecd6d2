// Stand-in for an upload task's event store.
package upload;

public interface UploadStore {
}
