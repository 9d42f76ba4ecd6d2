// Stand-in for Glide's RecyclableBufferedInputStream (its buffer and mark limit).
package decoding;

public class ByteArrayHolder {
    public int markLimit;
    public byte[] buf;
}
