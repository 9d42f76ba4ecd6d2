package app.adapters;

/**
 * The home screen, as the language list's holders see it.
 */
public interface HomeHost {
}
