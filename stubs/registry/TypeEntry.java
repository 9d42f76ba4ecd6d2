// Stand-in for Glide's ResourceDecoderRegistry.Entry.
package registry;

public class TypeEntry {
    public Class<?> dataClass;
    public Class<?> resourceClass;
}
