// Stand-in for androidx.browser's CustomTabsIntent.
package browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class LineType {
    /**
     * A plain ACTION_VIEW intent, without Custom Tabs extras.
     */
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public void launch(Activity activity, Uri uri) {
        intent.setData(uri);
        activity.startActivity(intent);
    }
}
