// Stand-in for Glide's Downsampler.DecodeCallbacks.
package decoding;

public interface ResultSink {
    void onObtainBounds();
}
