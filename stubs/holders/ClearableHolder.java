// Stand-in for a library holder whose value and owner DispatchRunnable kind 8 clears.
package holders;

public class ClearableHolder {
    public Object value;
    public Object owner;
}
