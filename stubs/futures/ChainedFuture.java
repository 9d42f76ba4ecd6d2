// Stands in for CameraX's FutureChain (a future transformed from another).
package futures;

import listenable.CameraFuture;

public class ChainedFuture extends CameraFuture {
}
