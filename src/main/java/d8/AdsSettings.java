package d8;

import android.content.Context;

import app.main.AppController;

/**
 * The adsettings "ads" flag as HomeFragment writes it (false once the purchase is made).
 */
public class AdsSettings {
    public static void setAdsEnabled(Context context, boolean enabled) {
        new AppController(context, 13).setAdsEnabled(enabled);
    }
}
