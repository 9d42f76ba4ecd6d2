// Stand-in for an upload task's clock.
package compatutil;

public interface ClockSource {
}
