/*
 * Listens for Mobile Ads initialization to finish and only writes a debug line under the tag
 * "ads"; the status it receives is not read.
 */
package helpers;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Logs that Mobile Ads finished initializing. */
public class MobileAdsInitHandler implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        Log.d("ads", "onInitializationComplete");
    }
}
