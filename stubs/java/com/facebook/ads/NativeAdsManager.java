// Stand-in for Facebook Audience Network (an ad service, not rebuilt): loads a batch of plain
// native ads on the main looper, or reports an error while NativeAd.failNextLoads(true) is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (NativeAd.failLoads) {
                    listener.onAdError(new AdError(1001, "No fill (ad stand-in)"));
                    return;
                }
                ads.clear();
                next = 0;
                // Always fills the whole batch of count ads, while the SDK's manager may load
                // fewer than asked.
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeAd(context, placementId));
                }
                listener.onAdsLoaded();
            }
        });
    }

    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /** Hands out the loaded ads in turn, starting over after the last. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) return null;
        NativeAd ad = ads.get(next % ads.size());
        next++;
        return ad;
    }
}
