// Stand-in for a library holder whose client thread DispatchRunnable kind 18 starts.
package connect;

public class ServiceLink {
    public Thread client;
}
