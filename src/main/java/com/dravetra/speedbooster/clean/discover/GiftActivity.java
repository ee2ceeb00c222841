/*
 * Plays a falling-gifts animation, then reveals one Facebook native ad. onCreate reads the screen
 * size, creates a Handler, starts loading the ad, and starts the drop animation. The drop also
 * posts showAdTask to run four seconds later; that task stops the animation and scales the ad
 * container into view. The ad listener fills the ad views when the ad arrives and closes the
 * screen if loading fails. Back presses are ignored, so the close button is the way out. onDestroy
 * removes the pending task and stops the animation.
 */
package com.dravetra.speedbooster.clean.discover;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.dravetra.speedbooster.clean.ui.view.DropAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

public class GiftActivity extends BaseActivity {

  @BindView(R.id.drop_animation_view) public DropAnimationView dropAnimationView;

  @BindView(R.id.layout_ads) public LinearLayout adLayout;

  @BindView(R.id.ad_container) public View adContainer;

  @BindView(R.id.native_ad_media) public MediaView mediaView;

  @BindView(R.id.native_ad_title) public TextView nativeTitle;

  @BindView(R.id.native_ad_body) public TextView nativeBody;

  @BindView(R.id.native_ad_call_to_action) public TextView nativeButton;

  NativeAd nativeAd;

  Point screenSize;

  private Handler handler;

  /**
   * Ten drawables, six gifts and then four stars, handed to the drop view as the images it
   * animates.
   */
  private int[] giftDrawables = {
      R.drawable.gift1,
      R.drawable.gift2,
      R.drawable.gift3,
      R.drawable.gift4,
      R.drawable.gift5,
      R.drawable.gift6,
      R.drawable.star1,
      R.drawable.star2,
      R.drawable.star3,
      R.drawable.star4
  };

  private void startGiftDrop() {
    dropAnimationView.setDrawables(giftDrawables);
    dropAnimationView.start();
    // After a 4000 ms delay the ad container is shown, whether or not the ad has finished loading.
    handler.postDelayed(showAdTask, 4000L);
  }

  private Runnable showAdTask = new Runnable() {
    @Override
    public void run() {
      // An exception while stopping the drop or animating the container is swallowed here rather
      // than crashing the screen.
      try {
        dropAnimationView.stop();
        adContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(GiftActivity.this, R.anim.anim_scale_up);
        adContainer.startAnimation(animation);
      } catch (Exception ex) {
      }
    }
  };

  @Override protected void onDestroy() {
    // Removing the pending task stops it from touching views after the activity is gone.
    handler.removeCallbacks(showAdTask);
    if (dropAnimationView != null) dropAnimationView.stop();
    super.onDestroy();
  }

  @Override protected int getContentLayout() {
    return R.layout.activity_gift;
  }

  @OnClick(R.id.btn_close) public void close() {
    finish();
  }

  @Override public void onBackPressed() {
    // don't do anything
  }

  private void loadAd() {
    nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
    nativeAd.setAdListener(new AdListener() {

      @Override public void onError(Ad ad, AdError adError) {
        // A failed load closes the screen.
        finish();
      }

      @Override public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one currently held.
        if (nativeAd != ad) return;
        ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
        // For example, a screen 1280 pixels high gives 2560 / 7 = 365 pixels with integer
        // division.
        lp.height = screenSize.y * 2 / 7;
        mediaView.setNativeAd(nativeAd);
        nativeTitle.setText(nativeAd.getAdTitle());
        nativeButton.setText(nativeAd.getAdCallToAction());
        nativeBody.setText(nativeAd.getAdBody());
        // Registering adLayout makes taps anywhere in that layout count as ad interactions.
        nativeAd.registerViewForInteraction(adLayout);
      }

      @Override public void onAdClicked(Ad ad) {
        logEvent("ADS_GIFT_CLICK_$", null);
      }
    });
    nativeAd.loadAd();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stretches the window to fill the screen in both directions.
    getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // handler and screenSize must be set before loadAd and startGiftDrop, which both use
    // them.
    handler = new Handler();
    Display display = getWindowManager().getDefaultDisplay();
    screenSize = new Point();
    display.getSize(screenSize);
    loadAd();
    startGiftDrop();
  }
}
