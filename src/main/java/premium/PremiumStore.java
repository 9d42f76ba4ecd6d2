package premium;

import android.content.Context;

import d8.AdsSettings;

/**
 * The adsettings "ads" flag under the name ui.MainActivity uses: setPremium(context, false) runs
 * when the purchase is made, so the value is whether ads are shown.
 */
public class PremiumStore extends AdsSettings {
    public static void setPremium(Context context, boolean adsEnabled) {
        setAdsEnabled(context, adsEnabled);
    }
}
