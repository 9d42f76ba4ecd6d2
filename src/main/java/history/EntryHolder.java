/*
 * Mutable holder pairing one HistoryEntry with an integer count.
 */
package history;

public final class EntryHolder {
    public int count;
    public HistoryEntry entry;
}
