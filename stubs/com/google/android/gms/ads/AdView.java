// Stand-in for Google Mobile Ads' banner AdView: an empty view that draws nothing; a load only logs the request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    /** The request of the last load, until the banner is destroyed. */
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** Like the real banner, it needs its unit and size before a load. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        this.request = request;
        Log.i("Ads", "AdView " + adUnitId + " loaded");
    }

    public void destroy() {
        request = null;
    }

    // Like the real banner it takes the room of its ad size, none before a size is set.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : (int) (adSize.width * density), adSize == null ? 0 : (int) (adSize.height * density));
    }
}
