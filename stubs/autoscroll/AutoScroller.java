// Stand-in for androidx.core's AutoScrollHelper and its ClampedScroller state, run by its scroll animation runnable.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public final Scroller scroller = new Scroller();
    public View hostView;
    public ListView listView;

    /**
     * Always false, unlike AutoScrollHelper, which checks whether its target can scroll.
     */
    public boolean shouldAnimate() {
        return false;
    }

    public static class Scroller {
        public long startTime;
        public long stopTime = -1L;
        public long lastTime;
        public float stopValue;
        public int rampDownDuration;
        public float velocity;

        public float rampValueAt(long time) {
            return 0f;
        }
    }
}
