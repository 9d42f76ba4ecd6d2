// Stand-in for an unidentified component a MultiTypeHandler of kind 8 holds.
package links;

public class Component {
}
