// Stand-in for the body of an HTTP request value class.
package requests;

public class RequestBody {
}
