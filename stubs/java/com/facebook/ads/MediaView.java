// Stand-in for Facebook Audience Network (an ad service, not rebuilt): the ad's media area, left
// blank because the stand-in serves no images.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        removeAllViews();
    }
}
