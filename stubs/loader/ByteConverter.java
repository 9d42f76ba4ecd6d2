// Stand-in for Glide's ByteArrayLoader.Converter.
package loader;

public interface ByteConverter {
    Object convert(byte[] bytes);

    Class<?> dataClass();
}
