// Stand-in for the holder of a Firebase Remote Config instance in its success listener.
package cameraimpl;

public class FetchHolder {
    public Object fetcher;
}
