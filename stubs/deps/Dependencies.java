// Stand-in for a generated factory's provider fields (an upload task's dependencies).
package deps;

public class Dependencies {
    public Object firstProvider;
    public Object secondProvider;
    public Object thirdProvider;
    public Object fourthProvider;
    public Object store;
    public Object monitor;
    public Object clock;
}
