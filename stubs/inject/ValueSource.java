// Stand-in for javax.inject's Provider as a generated factory implements it.
package inject;

public interface ValueSource {
    Object provide();
}
