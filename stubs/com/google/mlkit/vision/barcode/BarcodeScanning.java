// Stand-in for ML Kit's BarcodeScanning: getClient() gives the bar-code scanner (scanner.RequestManager).
package com.google.mlkit.vision.barcode;

import scanner.RequestManager;

public final class BarcodeScanning {
    public static RequestManager getClient() {
        return new RequestManager();
    }
}
