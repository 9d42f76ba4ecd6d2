// Stand-in for Glide's MultiModelLoaderFactory.
package loader;

public interface MultiLoaderFactory {
    Loader build(Class<?> modelClass, Class<?> dataClass);
}
