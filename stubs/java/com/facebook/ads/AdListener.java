// Stand-in for Facebook Audience Network (an ad service, not rebuilt): callbacks of one ad.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
