// Stand-in for Facebook Audience Network (an ad service, not rebuilt): a plain native ad with text
// that says it is a stand-in and no images. Loads answer at once on the main looper; a test may call
// failNextLoads(true) to make every load report an error instead.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class NativeAd implements Ad {
    static boolean failLoads;

    private AdListener adListener;
    private final List<View> registeredViews = new ArrayList<>();

    /**
     * The context and placement id are ignored; no request is built from them.
     */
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
        // Only clears the view, where the SDK would download the image and show it.
        view.setImageDrawable(null);
    }

    /** Registers the view and every view inside it: a tap on any of them reports a click. */
    public void registerViewForInteraction(View view) {
        unregisterView();
        register(view);
    }

    private void register(View view) {
        registeredViews.add(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adListener != null) adListener.onAdClicked(NativeAd.this);
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                register(group.getChildAt(i));
            }
        }
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }

    public static class Image {
    }
}
