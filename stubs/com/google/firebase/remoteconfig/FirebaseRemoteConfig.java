// Stand-in for Firebase Remote Config: serves the defaults the app ships; fetch and activate change nothing.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import prefs.Preferences;
import d0.ConfigBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app's shipped defaults in a map read from an XML resource; fetch, activate and
 * settings change nothing here, unlike Firebase, which fetches and applies server values.
 */
public class FirebaseRemoteConfig implements Preferences {
    private static FirebaseRemoteConfig instance;
    private final Map<String, String> values = new HashMap<>();
    private final Task<Void> task = Tasks.forResult(null);

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Reads the defaults map (<defaultsMap><entry><key/><value/></entry>) from res/xml. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlResourceParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText();
                } else if (event == XmlResourceParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText();
                } else if (event == XmlResourceParser.END_TAG && "entry".equals(parser.getName())) {
                    synchronized (values) {
                        values.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void setConfigSettings(ConfigBuilder settings) {
    }

    @Override
    public Task<Void> fetch() {
        // Hands back an already completed task without contacting any server.
        return task;
    }

    /** The task of the last fetch. */
    @Override
    public Task<Void> getTask() {
        return task;
    }

    @Override
    public Task<Boolean> activate() {
        // Always false, since nothing was fetched; Firebase gives true when fetched values got
        // activated.
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    @Override
    public String getString(String key) {
        synchronized (values) {
            String value = values.get(key);
            return value == null ? "" : value;
        }
    }

    @Override
    public boolean getBoolean(String key) {
        String value = getString(key).toLowerCase();
        return value.equals("1") || value.equals("true") || value.equals("t") || value.equals("yes")
                || value.equals("y") || value.equals("on");
    }

    @Override
    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
