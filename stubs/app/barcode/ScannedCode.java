// Stands in for ML Kit's Barcode as AppHelper names it; the scanner's results are of this type.
package app.barcode;

import barcode.ScanResult;

public class ScannedCode extends ScanResult {
    public ScannedCode(String rawValue, int format, int valueType) {
        super(rawValue, format, valueType);
    }
}
