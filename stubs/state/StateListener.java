// Stand-in for a library state-change listener interface.
package state;

public interface StateListener {
    void onStateChanged(int state);
}
