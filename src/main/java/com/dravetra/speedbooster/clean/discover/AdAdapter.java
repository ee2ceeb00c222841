/*
 * Renders Facebook native ads as rows of the discovery list, filling the hooks of the
 * AppListAdapter base: getLayoutId, createViewHolder and bindItem. The constructor reads the
 * display size once. bindItem uses that size to set the height of the media view in the first and
 * sixth rows. It fills the icon, title, body and button from the ad, registers the row for ad
 * interaction, and logs a Firebase event when the ad is clicked. The item click hooks are left
 * empty, because taps reach the ad through the view registered with it.
 */
package com.dravetra.speedbooster.clean.discover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import unnamed.AppListAdapter;
import unnamed.FontHelper;
import unnamed.TypefaceManager;

public class AdAdapter extends AppListAdapter<NativeAd, AdAdapter.AdViewHolder> {
  private View adView;
  private Point screenSize;
  FirebaseAnalytics analytics;

  /**
   * A failure getting Firebase analytics only prints a trace. The context must be an Activity,
   * because the cast below needs its window manager to read the screen size.
   */
  public AdAdapter(Context context, List<NativeAd> apps) {
    super(context, apps);
    try {
      analytics = FirebaseAnalytics.getInstance(context);
    } catch (Exception e) {
      e.printStackTrace();
    }

    Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
    screenSize = new Point();
    display.getSize(screenSize);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_ad_discovery;
  }

  @Override
  public AdViewHolder createViewHolder(View convertView) {
    // Holds the most recently created row view; each call overwrites it.
    adView = convertView;
    return new AdViewHolder(this, adView);
  }

  @Override
  public void bindItem(AdViewHolder holder, NativeAd ad, int position) {
    // Only the first and sixth ads show their media view, sized to 2/7 of the screen height.
    if (position == 0 || position == 5) {
      holder.mMediaView.setVisibility(View.VISIBLE);
      holder.mMediaView.setNativeAd(ad);
      ViewGroup.LayoutParams lp = holder.mMediaView.getLayoutParams();
      // Integer arithmetic: on a screen 1920 pixels high, 1920 * 2 / 7 = 3840 / 7 = 548 pixels.
      lp.height = screenSize.y * 2 / 7;
    } else {
      // GONE rather than INVISIBLE, so a recycled holder at any other position hides its media and
      // takes no space for it.
      holder.mMediaView.setVisibility(View.GONE);
    }

    NativeAd.downloadAndDisplayImage(ad.getAdIcon(), holder.mIcon);
    holder.mTitle.setText(ad.getAdTitle());
    holder.mBody.setText(ad.getAdBody());
    holder.mButton.setText(ad.getAdCallToAction());
    // Registering the whole row makes a tap anywhere on it count as an interaction with this ad.
    ad.registerViewForInteraction(holder.itemView);
    // A new listener replaces the previous one on every bind. Only onAdClicked acts, logging a
    // fixed event name with no parameters.
    ad.setAdListener(new AdListener() {

      @Override
      public void onError(Ad ad, AdError adError) {

      }

      @Override
      public void onAdLoaded(Ad ad) {

      }

      @Override
      public void onAdClicked(Ad ad) {
        analytics.logEvent("ADS_DISCOVER_CLICK_$", null);
      }
    });
  }

  @Override
  public void onItemClick(AdViewHolder vh, View view, NativeAd nativeAd) {

  }

  @Override
  public void onItemLongClick(AdViewHolder vh, View view, NativeAd nativeAd) {

  }

  /**
   * Holds the views of one ad row plus its adapter, which is used here to reach a Context for
   * fonts.
   */
  public static class AdViewHolder extends RecyclerView.ViewHolder {
    final AdAdapter adapter;
    @BindView(R.id.native_ad_media) public MediaView mMediaView;
    @BindView(R.id.native_ad_icon) public ImageView mIcon;
    @BindView(R.id.native_ad_title) public TextView mTitle;
    @BindView(R.id.native_ad_body) public TextView mBody;
    @BindView(R.id.native_ad_call_to_action) public Button mButton;

    public AdViewHolder(AdAdapter adapter, View itemView) {
      super(itemView);
      this.adapter = adapter;
      // This fills the @BindView fields, so it must run before the font calls that use mTitle,
      // mBody and mButton.
      ButterKnife.bind(this, itemView);
      FontHelper.applyFont(mTitle, TypefaceManager.getInstance(adapter.getContext()).getProximaFonts());
      FontHelper.applyFont(mBody, TypefaceManager.getInstance(adapter.getContext()).getProximaFonts());
      FontHelper.applyFont(mButton, TypefaceManager.getInstance(adapter.getContext()).getProximaFonts());
    }
  }
}
