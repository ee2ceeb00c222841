// Stand-in for Facebook Audience Network (an ad service, not rebuilt): no network, plain ads.
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
