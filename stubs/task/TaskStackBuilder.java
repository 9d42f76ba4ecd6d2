// Stand-in for androidx.core's TaskStackBuilder as NavDeepLinkBuilder fills it (its context and intent list).
package task;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class TaskStackBuilder {
    public final Context context;
    public final ArrayList<Intent> intents = new ArrayList<>();

    public TaskStackBuilder(Context context) {
        this.context = context;
    }

    public TaskStackBuilder addParentStack(ComponentName component) {
        return this;
    }
}
