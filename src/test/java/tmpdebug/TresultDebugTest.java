package tmpdebug;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.airbnb.lottie.LottieAnimationView;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TresultDebugTest {
    @Test
    public void debug() throws Exception {
        ResultActivity a = Robolectric.buildActivity(ResultActivity.class, new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("results", "abc")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.saveButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.fileName)).setText("x");
        LottieAnimationView v = d.findViewById(R.id.fileAnimation);
        d.findViewById(R.id.textExport).performClick();
        for (int i = 0; i < 3; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            System.out.println("DBG comp=" + (v.getComposition()!=null) + " anim=" + v.isAnimating() + " frame=" + v.getFrame() + " progress=" + v.getProgress() + " shown=" + v.isShown() + " vis=" + v.getVisibility() + " dshow=" + d.isShowing() + " drawableVisible=" + v.getDrawable().isVisible() + " winVis=" + v.getWindowVisibility() + " attached=" + v.isAttachedToWindow() + " aggr=" + v.isAggregatedVisible() + " actWinVis=" + a.findViewById(R.id.copyButton).getWindowVisibility());
        }
    }
}
