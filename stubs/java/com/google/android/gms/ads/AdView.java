/*
 * Stand-in for the AdMob SDK (not served from Maven Central): only the members this app calls.
 * No ad is ever served.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain, empty view in place of the banner, as high as its AdSize (nothing without one); loadAd
 * keeps the last request.
 */
public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        lastRequest = request;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = adSize == null ? 0 : Math.round(adSize.height * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    public void destroy() {
        lastRequest = null;
    }
}
