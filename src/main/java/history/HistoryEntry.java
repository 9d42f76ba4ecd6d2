package history;

/**
 * One row of the history: id is the time of the scan in ms, type is Document, URL, Product or
 * Text, and content is the scanned text.
 */
public final class HistoryEntry {
    public String id;
    public String type;
    public String content;

    public HistoryEntry(String id, String type, String content) {
        this.id = id;
        this.type = type;
        this.content = content;
    }
}
