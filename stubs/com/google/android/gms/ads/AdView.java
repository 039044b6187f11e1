/*
 * Stand-in for the ad service's banner view (Google Mobile Ads), which can't be reached here: a
 * view that layouts can hold; it loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows nothing: there is no ad service to ask. */
    public void loadAd(AdRequest request) {
    }
}
