// Stand-in for the headers builder of an HTTP request value class.
package cameraimpl;

public class ConfigHolder {
}
