// Stand-in for the obfuscated class (rs) that CodeScan wraps its frame analyzer in: hands each frame on to the wrapped analyzer.
package com.ironsource;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

public class rs implements ImageAnalysis.Analyzer {
    public final ImageAnalysis.Analyzer analyzer;
    public final int kind;

    public rs(ImageAnalysis.Analyzer analyzer, int kind) {
        this.analyzer = analyzer;
        this.kind = kind;
    }

    @Override
    public void analyze(ImageProxy image) {
        analyzer.analyze(image);
    }
}
