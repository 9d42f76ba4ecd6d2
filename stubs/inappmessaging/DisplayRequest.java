// Stand-in for Firebase In-App Messaging display's show runnable state (display, binding wrapper, activity).
package inappmessaging;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import inappdisplay.WindowHost;

public class DisplayRequest {
    public Display display;
    public Binding binding;
    public Activity activity;

    public static class Display {
        public WindowHost windowHost;
        public Application application;
    }

    // The message's view binding (FIAM's BindingWrapper).
    public static class Binding {
        public Config config;
        public View rootView;
        public View dismissView;

        public Config config() {
            return config;
        }

        public View rootView() {
            return rootView;
        }

        public View dismissView() {
            return dismissView;
        }
    }

    // FIAM's InAppMessageLayoutConfig.
    public static class Config {
        public Integer width;
        public Integer height;
        public Integer flags;
        public Integer gravity;
        public boolean animated;
    }
}
