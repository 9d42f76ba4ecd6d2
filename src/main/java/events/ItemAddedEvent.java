package events;

import l6.ImgItem;

/** Posted on the EventBus when a saved scan was added. */
public class ItemAddedEvent {
    public final ImgItem item;

    public ItemAddedEvent(ImgItem item) {
        this.item = item;
    }
}
