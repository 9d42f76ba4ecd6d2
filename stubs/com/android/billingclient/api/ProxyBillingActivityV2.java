// Stand-in for Play Billing's internal proxy activity: only the result receiver its result callback answers.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver v;
}
