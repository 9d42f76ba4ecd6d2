// Stand-in for a library change listener interface.
package state;

public interface ChangeListener {
    void onChanged(int change);
}
