// Stand-in for Glide's UnitModelLoader (its single instance).
package loaders;

public class Defaults implements Loader {
    public static final Defaults INSTANCE = new Defaults();
}
