// Stand-in for Glide's ExceptionPassthroughInputStream (the exception it recorded).
package decoders;

import java.io.IOException;

public class ErrorHolder {
    public IOException exception;
}
