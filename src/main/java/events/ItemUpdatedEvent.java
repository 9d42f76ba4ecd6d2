package events;

import history.ImgItem;

/** Posted on the EventBus when the saved scan at a list position changed. */
public class ItemUpdatedEvent {
    public final int position;
    public final ImgItem item;

    public ItemUpdatedEvent(int position, ImgItem item) {
        this.position = position;
        this.item = item;
    }
}
