// Stand-in for androidx.navigation's NavDeepLinkBuilder.DeepLinkDestination (destination id and its arguments).
package navigation;

import android.os.Bundle;

public class DeepLinkArg {
    public final int destinationId;
    public final Bundle arguments;

    public DeepLinkArg(int destinationId, Bundle arguments) {
        this.destinationId = destinationId;
        this.arguments = arguments;
    }
}
