package app.compat;

import androidx.core.content.ContextCompat;

/**
 * ContextCompat's helpers under the name this package's callers use.
 */
public class ContextCompatHelper extends ContextCompat {
}
