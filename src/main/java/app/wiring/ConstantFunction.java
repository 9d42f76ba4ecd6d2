/*
 * Returns the same Payload from apply whatever argument it gets; the stored index is not read by
 * apply.
 */
package app.wiring;

import app.functions.ValueMapper;
import app.payload.Payload;

/** Maps any input to the same fixed result. */
public final class ConstantFunction implements ValueMapper {
    public final int index;
    public final Payload result;

    public ConstantFunction(Payload result, int index) {
        this.index = index;
        this.result = result;
    }

    @Override
    public Object apply(Object unusedIsFatal) {
        return result;
    }
}
