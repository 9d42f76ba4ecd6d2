// Stand-in for IronSource's mediation SDK entry: keeps consent and metadata, lifecycle calls do nothing.
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class IronSource {
    public static boolean consent;
    public static final Map<String, String> metaData = new HashMap<>();

    public static void setConsent(boolean value) {
        consent = value;
    }

    public static void setMetaData(String key, String value) {
        metaData.put(key, value);
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
