package app.adapters;

/**
 * The screen that owns the history list; its rows cast it back to that screen.
 */
public interface HistoryHost {
}
