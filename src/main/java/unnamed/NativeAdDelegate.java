/*
 * Shows a bare NativeAd item as an ad card with a media view, whereas NativeAdCardDelegate takes
 * NativeAdItem wrappers and inflates a different layout. Because the two delegates declare
 * different model classes, the manager can tell them apart. bindViewHolder fills the title, body,
 * icon, call-to-action and media from the ad and registers only the ads_unit layout for
 * interaction. onAdClicked logs an analytics event and finishes the activity; the other callbacks
 * do nothing.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class NativeAdDelegate implements AdListener, AdapterDelegate<NativeAd> {

  private Activity activity;

  public NativeAdDelegate(Activity activity) {
    this.activity = activity;
  }


  @Override
  public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.item_ads_feature, parent, false);
    return new BaseViewHolder(view);
  }

  @Override
  public void bindViewHolder(BaseViewHolder viewHolder, @NonNull NativeAd item) {
    View itemView = viewHolder.itemView;

    LinearLayout adView = ButterKnife.findById(itemView, R.id.ads_unit);
    ImageView adIcon = ButterKnife.findById(itemView, R.id.native_ads_icon);
    TextView nativeAdTitle = ButterKnife.findById(itemView, R.id.native_ads_title);
    TextView nativeAdBody = ButterKnife.findById(itemView, R.id.native_ads_body);
    TextView nativeAdCallToAction = ButterKnife.findById(itemView, R.id.native_ads_call_to_action);
    MediaView nativeAdMedia = ButterKnife.findById(itemView, R.id.native_ads_media);
    try {
      // Detaches the ad from any view it was registered on before, since RecyclerView may bind the
      // same ad again to a recycled holder.
      item.unregisterView();

      nativeAdTitle.setText(item.getAdTitle());
      nativeAdBody.setText(item.getAdBody());

      // Download and display the ad icon.
      NativeAd.downloadAndDisplayImage(item.getAdIcon(), adIcon);

      nativeAdCallToAction.setText(item.getAdCallToAction());

      nativeAdMedia.setNativeAd(item);
      // Only the ads_unit layout and its children are registered for the ad, not the whole item
      // view.
      item.registerViewForInteraction(adView);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Set outside the try, so clicks are still reported even when filling one of the views failed.
    item.setAdListener(this);
  }

  @Override
  public Class<? extends NativeAd>[] getModelClasses() {
    return new Class[]{NativeAd.class};
  }


  @Override
  public void onError(Ad ad, AdError error) {

  }

  @Override
  public void onAdLoaded(Ad ad) {
  }

  @Override
  public void onAdClicked(Ad ad) {
    // A failure in logging or finishing is printed here rather than thrown back into the ad
    // library's callback.
    try {
      FirebaseAnalytics.getInstance(activity).logEvent("AD_FEATURE_CLICK_$", null);
      activity.finish();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
