// Stand-in for Facebook Audience Network (an ad service, not rebuilt): a plain native ad with text
// that says it is a stand-in and no images. Loads answer at once on the main looper; a test may call
// failNextLoads(true) to make every load report an error instead.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    static boolean failLoads;

    private AdListener adListener;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
    }

    /** Test hook of the stand-in: while set, every ad load reports an error. */
    public static void failNextLoads(boolean fail) {
        failLoads = fail;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) return;
                if (failLoads) {
                    adListener.onError(NativeAd.this, new AdError(1001, "No fill (ad stand-in)"));
                } else {
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBody() {
        return "This is an ad stand-in: no ad network is reached.";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    /** The stand-in serves no images. */
    public Image getAdIcon() {
        return null;
    }

    public static void downloadAndDisplayImage(Image image, ImageView view) {
        view.setImageDrawable(null);
    }

    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) adListener.onAdClicked(NativeAd.this);
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            registeredView.setOnClickListener(null);
            registeredView = null;
        }
    }

    public static class Image {
    }
}
