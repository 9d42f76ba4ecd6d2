// Stand-in for Glide's SourceGenerator (the fields its DataCallback reads).
package engine;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.ModelLoader;

public class DecodeJob {
    public ModelLoader.LoadData<?> loadData;
    public Helper helper;
    public Object dataToCache;
    public JobCallback callback;
    public Key originalKey;

    // Stand-in for Glide's DecodeHelper.
    public static class Helper {
        public Options diskCacheStrategy;
    }
}
