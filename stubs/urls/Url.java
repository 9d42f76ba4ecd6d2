// Stand-in for the URL of an HTTP request value class.
package urls;

public class Url {
}
