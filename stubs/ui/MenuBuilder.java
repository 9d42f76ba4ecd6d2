// Stand-in for appcompat's MenuBuilder item-change dispatch switches (stop/startDispatchingItemsChanged).
package ui;

public class MenuBuilder {
    public void suspendUpdates() {
    }

    public void resumeUpdates() {
    }
}
