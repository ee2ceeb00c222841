package com.dravetra.speedbooster.clean.feature.junk;

import android.animation.AnimatorListenerAdapter;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.suggestions.BatterySaverSuggestionActivity;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AnimatorUtils;
import unnamed.AppItem;
import unnamed.AppJunkGroup;
import unnamed.AppProcessInfo;
import unnamed.AppRegistry;
import unnamed.ApkScanner;
import unnamed.CategoryResult;
import unnamed.CleanCategory;
import unnamed.ColorUtils;
import unnamed.ExitListener;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.JunkCleanTask;
import unnamed.JunkFile;
import unnamed.JunkType;
import unnamed.PackageSizeListener;
import unnamed.PackageSizeTask;
import unnamed.ScanCategory;
import unnamed.ScanHandle;
import unnamed.TypefaceManager;

/**
 * Scans for cache junk, obsolete APKs and running apps at once, shows the progress of each, then
 * lists what was found for the user to pick and clean. Its callbacks are the JunkActivity$N
 * classes.
 */
public class JunkActivity extends BaseActivity {
  @BindView(R.id.toolbar) public Toolbar mToolbar;
  @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
  @BindView(R.id.junk_clean_btn) public Button mBoostButton;
  @BindView(R.id.junk_clean_tt_size) public TextView mCleaningSize;
  @BindView(R.id.junk_clean_tt_size_suffix) public TextView mCleaningSizeSuffix;
  @BindView(R.id.junk_clean_tt_size_feeable) public TextView mFreeableText;
  @BindView(R.id.junk_clean_ex_list_view) public ExpandableListView mListView;
  @BindView(R.id.reveal_end_transition_bb) public View revealEndTransitionBubble;

  /** Bytes selected for cleaning, handed to JunkCleanActivity. */
  long junkToClean;
  /** One entry per installed package, keyed by package name. */
  Map<String, JunkFile> junkFiles;
  boolean scanStopped;
  PackageSizeTask packageSizeTask;
  final PackageSizeListener packageSizeListener = new JunkActivity$22(this);
  long scanStartTime;
  final Handler delayHandler = new Handler();
  final Handler refreshHandler = new Handler();
  final Handler sizeHandler = new Handler();
  /** Items 0, 1 and 2 follow cache junk, obsolete APKs and memory boost. */
  JunkMultiExpandableAdapter progressAdapter;
  final ArrayList<CategoryResult> categoryResults = new ArrayList<>();
  boolean animating;
  /** Set once every scan has finished. */
  JunkCleanExpandableAdapter junkAdapter;
  int sizeLoadedCount;
  private long cacheSize;
  private ScanHandle apkScan;
  private final ExitListener exitListener = new JunkActivity$23(this);
  private final Runnable recheck = new JunkActivity$24(this);

  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, JunkActivity.class));
  }

  static void addCacheSize(JunkActivity activity, long size) {
    activity.cacheSize += size;
    activity.runOnUiThread(new JunkActivity$3(activity, FileSizeFormatter.getSizeParts(activity, activity.cacheSize)));
  }

  /**
   * Each APK becomes a group whose summary is the path JunkCleanTask deletes. APKs of installed
   * packages start selected.
   */
  static void onAppScanResult(JunkActivity activity, List<AppItem> apps) {
    if (activity.scanStopped) {
      return;
    }
    long total = 0;
    CategoryResult result = activity.getCategoryResult(ScanCategory.OBSOLETE_APK);
    for (AppItem app : apps) {
      AppJunkGroup group = new AppJunkGroup();
      group.summary = app.iconUri;
      group.packageName = app.packageName;
      group.label = app.label;
      group.icon = app.getIcon();
      group.totalSize = app.size;
      group.selected = app.isSelected();
      result.groups.add(group);
      total += app.size;
    }
    result.title = activity.getString(R.string.junk_loading_section_obsolete_apks);
    result.totalSize = total;
    result.selected = false;
    activity.refreshHandler.post(new JunkActivity$7(activity, total));
    activity.refreshHandler.post(new JunkActivity$8(activity));
  }

  /**
   * Adds the memory (PSS) of the running processes to the memory boost progress item.
   */
  static void updateMemoryProgress(JunkActivity activity, ArrayList<AppProcessInfo> processes) {
    int[] pids = new int[processes.size()];
    for (int i = 0; i < pids.length; i++) {
      pids[i] = processes.get(i).pid;
    }
    ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
    if (memoryInfos != null) {
      for (Debug.MemoryInfo memoryInfo : memoryInfos) {
        activity.progressAdapter.getProgressItem(2).summary += memoryInfo.getTotalPss() * 1024L;
      }
    }
    activity.progressAdapter.notifyDataSetChanged();
  }

  private CategoryResult getCategoryResult(ScanCategory category) {
    for (CategoryResult result : categoryResults) {
      if (result.category == category) {
        return result;
      }
    }
    return null;
  }

  @Override protected int getContentLayout() {
    return R.layout.activity_junk;
  }

  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_junk));
    mToolbarTitle.setText(ColorUtils.getString(this, R.string.junk_toolbar_title));
    FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }
  }

  private void startScan() {
    scanStartTime = System.currentTimeMillis();
    ArrayList<CleanCategory> progressItems = new ArrayList<>();
    for (JunkType type : new JunkType[]{JunkType.CACHE_JUNK, JunkType.OBSOLETE_APK, JunkType.MEMORY_BOOST}) {
      CleanCategory item = new CleanCategory();
      item.type = type;
      progressItems.add(item);
    }
    for (ScanCategory category : new ScanCategory[]{ScanCategory.CACHE_JUNK, ScanCategory.OBSOLETE_APK, ScanCategory.MEMORY_BOOST}) {
      CategoryResult result = new CategoryResult();
      result.category = category;
      categoryResults.add(result);
    }
    progressAdapter = new JunkMultiExpandableAdapter(this, progressItems);
    mListView.setAdapter(progressAdapter);

    AppRegistry.getInstance(this).loadApps(new JunkActivity$4(this));
    apkScan = ApkScanner.startScan(getPackageManager(), new JunkActivity$6(this));
    new JunkActivity$9(this, this).execute();
  }

  private void stopScan() {
    scanStopped = true;
    if (packageSizeTask != null) {
      packageSizeTask.cancel(true);
    }
    if (apkScan != null) {
      apkScan.cancel();
    }
    delayHandler.removeCallbacksAndMessages(null);
    refreshHandler.removeCallbacksAndMessages(null);
    sizeHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Called from a package size callback; starts the storage scan for cache files.
   */
  void onAllPackageSizesLoaded() {
    if (!scanStopped) {
      new JunkActivity$5(this, this, junkFiles).execute();
    }
  }

  /**
   * While any scan still runs, checks again in half a second. Once all three have finished, builds
   * the result list, which handleDelayedAction shows.
   */
  void refreshList() {
    if (scanStopped || junkAdapter != null) {
      return;
    }
    progressAdapter.notifyDataSetChanged();
    for (int i = 0; i < progressAdapter.getGroupCount(); i++) {
      if (progressAdapter.getProgressItem(i).expanded) {
        refreshHandler.removeCallbacks(recheck);
        refreshHandler.postDelayed(recheck, 500);
        return;
      }
    }
    junkAdapter = new JunkCleanExpandableAdapter(this, mListView, categoryResults);
    junkAdapter.setListener(new JunkActivity$19(this));
    delayHandler.postDelayed(new JunkActivity$18(this), 500);
  }

  /**
   * Swaps the progress list for the result list and fades it in.
   */
  void handleDelayedAction() {
    animating = true;
    mListView.setAdapter(junkAdapter);
    mListView.setOnGroupClickListener(new JunkActivity$20(this));
    mListView.setOnChildClickListener(new JunkActivity$21(this));
    Animation fadeIn = new AlphaAnimation(0f, 1f);
    fadeIn.setDuration(500);
    fadeIn.setAnimationListener(new JunkActivity$17(this));
    mListView.startAnimation(fadeIn);
    updateSelectedSize();
    mBoostButton.setEnabled(true);
  }

  /**
   * Sums the sizes of the selected groups into junkToClean and shows it at the top.
   */
  void updateSelectedSize() {
    long size = 0;
    for (CategoryResult result : categoryResults) {
      for (AppJunkGroup group : result.groups) {
        if (group.selected) {
          size += group.totalSize;
        }
      }
    }
    junkToClean = size;
    runOnUiThread(new JunkActivity$3(this, FileSizeFormatter.getSizeParts(this, size)));
  }

  /**
   * Cleans what is selected, then JunkActivity$2 opens the result screen.
   */
  @OnClick(R.id.junk_clean_btn)
  public void onClick() {
    mBoostButton.setEnabled(false);
    new JunkCleanTask(this, categoryResults).execute();
    AnimatorUtils.playRevealAnimation(this, revealEndTransitionBubble, new JunkActivity$2(this));
  }

  @OnClick(R.id.save_battery)
  public void saveBattery(View view) {
    launchActivity(BatterySaverSuggestionActivity.class);
  }

  @Override public void onBackPressed() {
    stopScan();
    exitListener.onExit();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar();
    mBoostButton.setEnabled(false);
    startScan();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    stopScan();
  }
}
