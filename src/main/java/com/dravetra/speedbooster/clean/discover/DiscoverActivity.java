/*
 * Shows a list screen that fills with Facebook native ads. onCreate runs setupScreen, which sets
 * up the toolbar, installs an empty AdAdapter, shows the loading view, and asks a NativeAdsManager
 * for ads. The manager reports back through this activity, which is registered as its listener. On
 * success the adapter is cleared and refilled with each unique ad. On error the loading view
 * switches to its error state.
 */
package com.dravetra.speedbooster.clean.discover;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;

import unnamed.FontHelper;
import unnamed.TypefaceManager;

public class DiscoverActivity extends BaseActivity implements NativeAdsManager.Listener {

  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
  @BindView(R.id.rcv_hotfile) public RecyclerView recyclerView;
  @BindView(R.id.layout_loading) public LoadingView mLoadingView;
  @BindView(R.id.view_discover) public FrameLayout adContainer;

  private NativeAdsManager adsManager;
  private AdAdapter adapter;

  /**
   * The recycler view is built before loadAds because onAdsLoaded fills the adapter it creates.
   */
  private void setupScreen() {
    setupToolbar();
    setupRecyclerView();
    loadAds();
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    mToolbarTitle.setText(getString(R.string.menu_discover));
    mToolbarTitle.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
    FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }
  }

  private void setupRecyclerView() {
    adapter = new AdAdapter(this, new ArrayList<NativeAd>());
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    // The loading view stays up until onAdsLoaded hides it or onAdError shows the error state.
    if (mLoadingView != null) mLoadingView.showLoading();
  }

  private void loadAds() {
    try {
      // 10 is the number of ads requested. If building or starting the manager throws, the trace
      // is printed and the loading view keeps showing.
      adsManager = new NativeAdsManager(this, "YOUR_PLACEMENT_ID", 10);
      adsManager.setListener(this);
      adsManager.loadAds();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_discover;
  }

  @Override public void onAdError(AdError adError) {
    if (mLoadingView != null) {
      mLoadingView.showError();
    }
  }

  @Override public void onAdsLoaded() {
    try {
      mLoadingView.hideLoading();
      // Clearing first keeps a repeated load from duplicating rows. The loop then takes one ad
      // from nextNativeAd for each unique ad the manager reports.
      adapter.clear();
      for (int i = 0; i < adsManager.getUniqueNativeAdCount(); i++) {
        adapter.addItem(adsManager.nextNativeAd());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupScreen();
  }
}
