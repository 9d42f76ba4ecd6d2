// Stands in for an R8-merged class of static helpers under Glide's package (not Glide); x is ML Kit's BarcodeScanning.getClient().
package com.bumptech.glide;

import scanner.RequestManager;

public final class d_2 {
    public static RequestManager x() {
        return new RequestManager();
    }
}
