// Stand-in for the value holder of a bundled library's options builder (boxed flags, counts and sizes).
package app.options;

public class LineType {
    public Boolean pending;
    public Boolean active;
    public Boolean visible;
    public Integer counter;
    public Integer limit;
    public Integer retries;
    public Integer timeout;
    public Integer maxSize;
    public Integer minSize;
    public Float scale;
    public Float offset;
}
