package app.adapters;

public final class StatusEntry {
    public final String label;
    public final int code;
    public boolean selected;

    public StatusEntry(int code, String label) {
        this.code = code;
        this.label = label;
        // Every entry starts not selected; selected is the only field that can change later.
        selected = false;
    }
}
