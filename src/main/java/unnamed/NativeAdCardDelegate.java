/*
 * Shows a Facebook native ad, wrapped in NativeAdItem, as a suggestion-style card. bindViewHolder
 * copies the ad's title, body, icon and call-to-action text into the card, registers the whole
 * card for ad interaction and sets itself as the ad's listener. Of the listener callbacks, only
 * onAdClicked acts: it logs a Firebase Analytics event and finishes the hosting activity. Any
 * exception during binding is printed, and the card stays as far as binding got.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class NativeAdCardDelegate implements AdListener, AdapterDelegate<NativeAdItem> {

	private Activity activity;

	public NativeAdCardDelegate(Activity activity) {
		this.activity = activity;
	}

	@Override
	public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.item_ads_feature_2, parent, false);
		return new BaseViewHolder(view);
	}

	@Override
	public void bindViewHolder(BaseViewHolder viewHolder, @NonNull final NativeAdItem extendedNativeAd) {
		View itemView = viewHolder.itemView;

		ImageView adIcon = ButterKnife.findById(itemView, R.id.feature_suggestions_icon);

		TextView nativeAdTitle = ButterKnife.findById(itemView, R.id.title);
		TextView nativeAdBody = ButterKnife.findById(itemView, R.id.desc);

		Button nativeAdCallToAction = ButterKnife.findById(itemView, R.id.action_btn);
		try {
			NativeAd nativeAd = extendedNativeAd.nativeAd;
			// The same NativeAd may already be registered on another recycled card, so
			// unregistering detaches it first before it is tied to this card.
			nativeAd.unregisterView();

			nativeAdTitle.setText(nativeAd.getAdTitle());
			nativeAdBody.setText(nativeAd.getAdBody());

			// Download and display the ad icon.
			NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);

			nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

			// Registering the whole item view makes a tap anywhere on the card count as
			// interaction with the ad.
			nativeAd.registerViewForInteraction(itemView);
			// Set after registration and inside the try, so an earlier failure leaves this ad
			// without the click callback.
			nativeAd.setAdListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Class<? extends NativeAdItem>[] getModelClasses() {
		return new Class[]{NativeAdItem.class};
	}


	@Override
	public void onError(Ad ad, AdError error) {
	}

	@Override
	public void onAdLoaded(Ad ad) {
	}

	@Override
	public void onAdClicked(Ad ad) {
		FirebaseAnalytics.getInstance(activity).logEvent("AD_FEATURE_CLICK_$", null);
		// Closes the current screen once the ad has been tapped.
		activity.finish();
	}
}
