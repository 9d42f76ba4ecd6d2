// Stand-in for CameraX's LifecycleCameraRepository.LifecycleCameraRepositoryObserver.
package cameras;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Reacts to no lifecycle events, unlike CameraX's observer.
 */
public class EventAdapterObserver implements LifecycleObserver {
    public final LifecycleOwner owner;
    public final Object repository;

    public EventAdapterObserver(LifecycleOwner owner, Object repository) {
        this.owner = owner;
        this.repository = repository;
    }
}
