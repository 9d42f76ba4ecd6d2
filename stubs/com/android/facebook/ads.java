// Stand-in for the class `ads` of Meta's ads package that HomeActivity.onResume calls: does nothing.
package com.android.facebook;

import android.content.Context;

public class ads {
    public static void get(Context context) {
    }
}
