package events;

/** Posted on the EventBus when the saved scan at a list position was deleted. */
public class ItemDeletedEvent {
    public final int position;

    public ItemDeletedEvent(int position) {
        this.position = position;
    }
}
