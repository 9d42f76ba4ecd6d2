package events;

import history.ImgItem;

/** Posted on the EventBus when a saved scan was added. */
public class ItemAddedEvent {
    public final ImgItem item;

    public ItemAddedEvent(ImgItem item) {
        this.item = item;
    }
}
