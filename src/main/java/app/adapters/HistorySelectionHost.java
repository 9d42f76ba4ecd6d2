package app.adapters;

/**
 * The screen that keeps the selection mode of the history list; its rows cast it back to that
 * screen.
 */
public interface HistorySelectionHost {
}
