// Stand-in for the variables Navigation UI's item-selected lambda captures (the controller and the view).
package cameraimpl;

public class CapturedPair {
    public Object first;
    public Object second;
}
