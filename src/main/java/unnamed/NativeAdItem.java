/*
 * Wraps a NativeAd so that the delegate manager picks NativeAdCardDelegate for it by model class,
 * rather than NativeAdDelegate.
 */
package unnamed;

import com.facebook.ads.NativeAd;

public class NativeAdItem {
  public final NativeAd nativeAd;

  public NativeAdItem(NativeAd nativeAd) {
    this.nativeAd = nativeAd;
  }
}
