/*
 * Runs three scans at once and then lets the user pick what to clean. The installed-app list feeds
 * a package size task, which feeds a cache storage scan; an obsolete APK scan and a
 * running-process memory scan run alongside it. Each scan updates its own progress item (index 0,
 * 1 or 2) and fills the matching CategoryResult. Each scan then calls refreshList, which polls
 * every 500 ms until all three progress items are collapsed, builds the result adapter over
 * categoryResults, and fades it in. stopScan, called on back or destroy, sets scanStopped so that
 * later callbacks bail out, and it empties the three handlers.
 */
package com.dravetra.speedbooster.clean.feature.junk;

import android.animation.Animator;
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
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfig;
import unnamed.AnimatorUtils;
import unnamed.AppEntry;
import unnamed.AppItem;
import unnamed.AppJunkGroup;
import unnamed.AppListListener;
import unnamed.AppProcessInfo;
import unnamed.AppRegistry;
import unnamed.AppScanListener;
import unnamed.ApkScanner;
import unnamed.CategoryResult;
import unnamed.CleanCategory;
import unnamed.ColorUtils;
import unnamed.ExitListener;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.JunkCleanTask;
import unnamed.JunkFile;
import unnamed.JunkIgnoreManager;
import unnamed.JunkType;
import unnamed.KillableAppsTask;
import unnamed.PackageSizeListener;
import unnamed.PackageSizeTask;
import unnamed.ScanCategory;
import unnamed.ScanHandle;
import unnamed.SelectionListener;
import unnamed.StorageScanTask;
import unnamed.StorageUtils;
import unnamed.TypefaceManager;

/**
 * Scans for cache junk, obsolete APKs and running apps at once, shows the progress of each, then
 * lists what was found for the user to pick and clean. Its callbacks are its nested classes.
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
  /**
   * Only stopScan sets this, and nothing clears it. onAppScanResult, the app list callback,
   * onAllPackageSizesLoaded, the cache scan and refreshList all check it so that results arriving
   * late are dropped.
   */
  boolean scanStopped;
  /**
   * Stays null until InstalledAppsListener receives a non-empty app list, so stopScan null-checks
   * it.
   */
  PackageSizeTask packageSizeTask;
  /**
   * A single listener instance is shared, so the count in sizeLoadedCount covers every package
   * that packageSizeTask reports.
   */
  final PackageSizeListener packageSizeListener = new PackageSizeCounter(this);
  /**
   * Wall-clock time set at the start of startScan; CacheScanTask measures against it to keep the
   * cache progress item open for at least three seconds.
   */
  long scanStartTime;
  /**
   * These handlers are created with the activity, so they post to the main looper. delayHandler
   * holds timed UI steps, refreshHandler holds refreshList calls and sizeHandler holds per-package
   * size updates; stopScan empties all three.
   */
  final Handler delayHandler = new Handler();
  final Handler refreshHandler = new Handler();
  final Handler sizeHandler = new Handler();
  /** Items 0, 1 and 2 follow cache junk, obsolete APKs and memory boost. */
  JunkMultiExpandableAdapter progressAdapter;
  /**
   * Holds three entries in CACHE_JUNK, OBSOLETE_APK, MEMORY_BOOST order, created by startScan and
   * filled in place by each scan. The result adapter, updateSelectedSize and JunkCleanTask all
   * work on this same list.
   */
  final ArrayList<CategoryResult> categoryResults = new ArrayList<>();
  /**
   * True from showResultList until the fade-in ends.
   */
  boolean animating;
  /** Set once every scan has finished. */
  JunkCleanExpandableAdapter junkAdapter;
  /**
   * Counts the packages reported since the last reset; PackageSizeCounter compares it with
   * junkFiles.size().
   */
  int sizeLoadedCount;
  /**
   * Running total of the package sizes reported during scanning; only addCacheSize adds to it.
   */
  private long cacheSize;
  /**
   * Kept so that stopScan can cancel the APK scan.
   */
  private ScanHandle apkScan;
  private final ExitListener exitListener = new FinishOnExit(this);
  /**
   * One shared instance, so refreshList can remove an earlier pending recheck before posting a new
   * one.
   */
  private final Runnable recheck = new RecheckScans(this);

  /**
   * Plain explicit intent with no extras.
   */
  public static void startActivity(Context context) {
    context.startActivity(new Intent(context, JunkActivity.class));
  }

  /**
   * Adds to the running total, then hands the formatted parts to ShowSizeText through
   * runOnUiThread. That runs at once when the caller is already on the UI thread, as it is from
   * sizeHandler.
   */
  static void addCacheSize(JunkActivity activity, long size) {
    activity.cacheSize += size;
    activity.runOnUiThread(new ShowSizeText(activity, FileSizeFormatter.getSizeParts(activity, activity.cacheSize)));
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
    // startScan adds the OBSOLETE_APK entry before the APK scan starts, so the lookup finds it
    // here.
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
      // The section total is the sum of every APK found, whether selected or not.
      total += app.size;
    }
    result.title = activity.getString(R.string.junk_loading_section_obsolete_apks);
    result.totalSize = total;
    // The section flag itself is not counted; updateSelectedSize sums only the per-group selected
    // flags.
    result.selected = false;
    // Both runnables run in order on refreshHandler, so item 1 is already collapsed when
    // refreshList checks it. For example, APKs of 3 MB and 2 MB add 5 MB to item 1's summary.
    activity.refreshHandler.post(new FinishApkProgress(activity, total));
    activity.refreshHandler.post(new RefreshAfterApkScan(activity));
  }

  /**
   * Adds the memory (PSS) of the running processes to the memory boost progress item.
   */
  static void updateMemoryProgress(JunkActivity activity, ArrayList<AppProcessInfo> processes) {
    // Collects the pids in the same order as the process list, so getProcessMemoryInfo returns one
    // MemoryInfo per pid.
    int[] pids = new int[processes.size()];
    for (int i = 0; i < pids.length; i++) {
      pids[i] = processes.get(i).pid;
    }
    ActivityManager activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
    Debug.MemoryInfo[] memoryInfos = activityManager.getProcessMemoryInfo(pids);
    if (memoryInfos != null) {
      for (Debug.MemoryInfo memoryInfo : memoryInfos) {
        // getTotalPss is in kilobytes, so it is multiplied by 1024L as a long; a process of 2048
        // kB adds 2097152 bytes. The summary is added to on every call, not replaced.
        activity.progressAdapter.getProgressItem(2).summary += memoryInfo.getTotalPss() * 1024L;
      }
    }
    activity.progressAdapter.notifyDataSetChanged();
  }

  /**
   * Linear search that returns the first entry of the given category, or null when none matches.
   */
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

  /**
   * The action bar's own title is hidden because mToolbarTitle shows the styled title instead; the
   * up arrow uses ic_back.
   */
  private void setupToolbar() {
    setSupportActionBar(mToolbar);
    mToolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_toolbar_junk));
    mToolbarTitle.setText(ColorUtils.getString(this, R.string.junk_toolbar_title));
    FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null, so the display options are set only when a bar exists.
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
    }
  }

  /**
   * Every progress item and category result is created before any scan starts, because the scan
   * callbacks index into them straight away.
   */
  private void startScan() {
    scanStartTime = System.currentTimeMillis();
    ArrayList<CleanCategory> progressItems = new ArrayList<>();
    // This array order fixes the progress indices the callbacks use: 0 for cache, 1 for APKs and 2
    // for memory.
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

    // Starts the chain app list → PackageSizeTask → PackageSizeCounter → onAllPackageSizesLoaded →
    // CacheScanTask.
    AppRegistry.getInstance(this).loadApps(new InstalledAppsListener(this));
    // ApkScanner returns a handle so that the scan can be cancelled later.
    apkScan = ApkScanner.startScan(getPackageManager(), new ApkScanListener(this));
    new MemoryScanTask(this, this).execute();
  }

  /**
   * onBackPressed and onDestroy both call this, so it can run twice in one exit.
   */
  private void stopScan() {
    scanStopped = true;
    if (packageSizeTask != null) {
      packageSizeTask.cancel(true);
    }
    if (apkScan != null) {
      apkScan.cancel();
    }
    // A null token removes every pending runnable and message, so no queued refresh, collapse or
    // size update runs after the stop.
    delayHandler.removeCallbacksAndMessages(null);
    refreshHandler.removeCallbacksAndMessages(null);
    sizeHandler.removeCallbacksAndMessages(null);
  }

  /**
   * Called from a package size callback; starts the storage scan for cache files.
   */
  void onAllPackageSizesLoaded() {
    if (!scanStopped) {
      new CacheScanTask(this, this, junkFiles).execute();
    }
  }

  /**
   * While any scan still runs, checks again in half a second. Once all three have finished, builds
   * the result list, which showResultList shows.
   */
  void refreshList() {
    // Once junkAdapter exists the result list has been built, so a later scan completion or a
    // pending recheck does nothing.
    if (scanStopped || junkAdapter != null) {
      return;
    }
    progressAdapter.notifyDataSetChanged();
    // A progress item that is still expanded means its scan has not finished.
    for (int i = 0; i < progressAdapter.getGroupCount(); i++) {
      if (progressAdapter.getProgressItem(i).expanded) {
        // Removing before posting keeps at most one recheck pending, even when several scans
        // finish close together.
        refreshHandler.removeCallbacks(recheck);
        refreshHandler.postDelayed(recheck, 500);
        return;
      }
    }
    // The adapter is built over the same categoryResults the scans filled, and it does not replace
    // the progress adapter yet.
    junkAdapter = new JunkCleanExpandableAdapter(this, mListView, categoryResults);
    junkAdapter.setListener(new SelectionSizeUpdater(this));
    // showResultList runs 500 ms later through delayHandler, so stopScan can still cancel it.
    delayHandler.postDelayed(new ShowResults(this), 500);
  }

  /**
   * Swaps the progress list for the result list and fades it in.
   */
  void showResultList() {
    // Set before the adapter swap so that child clicks are ignored throughout the fade.
    animating = true;
    mListView.setAdapter(junkAdapter);
    mListView.setOnGroupClickListener(new GroupClickListener(this));
    mListView.setOnChildClickListener(new ChildClickListener(this));
    Animation fadeIn = new AlphaAnimation(0f, 1f);
    fadeIn.setDuration(500);
    fadeIn.setAnimationListener(new FadeInListener(this));
    mListView.startAnimation(fadeIn);
    // Replaces the scanned cache total in the header with the size of the initial selection.
    updateSelectedSize();
    // This is the only place the clean button is enabled; onCreate disabled it.
    mBoostButton.setEnabled(true);
  }

  /**
   * Sums the sizes of the selected groups into junkToClean and shows it at the top.
   */
  void updateSelectedSize() {
    // Only group-level selected flags count, not section flags. For example, selected groups of 4
    // MB and 1 MB plus an unselected 10 MB group give junkToClean = 5 MB; memory groups always add
    // 0.
    long size = 0;
    for (CategoryResult result : categoryResults) {
      for (AppJunkGroup group : result.groups) {
        if (group.selected) {
          size += group.totalSize;
        }
      }
    }
    junkToClean = size;
    // runOnUiThread lets this run from any thread; the header labels are shared with addCacheSize.
    runOnUiThread(new ShowSizeText(this, FileSizeFormatter.getSizeParts(this, size)));
  }

  /**
   * Cleans what is selected, then RevealEndListener opens the result screen.
   */
  @OnClick(R.id.junk_clean_btn)
  public void onClick() {
    // Disabled first so that a second tap cannot start another clean during the reveal.
    mBoostButton.setEnabled(false);
    new JunkCleanTask(this, categoryResults).execute();
    // The end of the reveal, not the end of JunkCleanTask, moves the user to JunkCleanActivity.
    AnimatorUtils.playRevealAnimation(this, revealEndTransitionBubble, new RevealEndListener(this));
  }

  @OnClick(R.id.save_battery)
  public void saveBattery(View view) {
    launchActivity(BatterySaverSuggestionActivity.class);
  }

  /**
   * super is not called; stopScan halts the scans, and exitListener (FinishOnExit) finishes the
   * activity.
   */
  @Override public void onBackPressed() {
    stopScan();
    exitListener.onExit();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar();
    // Stays disabled until showResultList runs after every scan has reported.
    mBoostButton.setEnabled(false);
    startScan();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops the scans so that callbacks arriving after destruction find scanStopped set.
    stopScan();
  }

  private static class RevealEndListener extends AnimatorListenerAdapter {
    final JunkActivity activity;

    RevealEndListener(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
      // Once the activity is finishing, nothing is recorded and no new screen is started.
      if (!this.activity.isFinishing()) {
        // Records the time of the clean before switching screens; junkToClean is read as it stands
        // when the animation ends.
        AdConfig.getInstance(this.activity).setLastJunkCleanTime(System.currentTimeMillis());
        JunkCleanActivity.startActivity(this.activity, this.activity.junkToClean);
        this.activity.finish();
        // Passing 0, 0 turns off the transition animation for this switch.
        this.activity.overridePendingTransition(0, 0);
      }
    }
  }

  /**
   * Carries the size and suffix strings produced by FileSizeFormatter.getSizeParts to the two
   * header labels.
   */
  private static class ShowSizeText implements Runnable {
    final String[] sizeParts;
    final JunkActivity activity;

    ShowSizeText(JunkActivity junkActivity, String[] sizeParts) {
      this.activity = junkActivity;
      this.sizeParts = sizeParts;
    }

    @Override
    public void run() {
      // A null array leaves both labels unchanged; otherwise index 0 fills mCleaningSize and
      // index 1 fills mCleaningSizeSuffix.
      if (this.sizeParts != null) {
        this.activity.mCleaningSize.setText(this.sizeParts[0]);
        this.activity.mCleaningSizeSuffix.setText(this.sizeParts[1]);
      }
    }
  }

  private static class InstalledAppsListener implements AppListListener {
    final JunkActivity activity;

    InstalledAppsListener(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void onAppsLoaded(List<AppEntry> list) {
      // An empty app list keeps the previous junkFiles and starts no size task.
      if (list.size() > 0) {
        // A new map replaces any earlier one, so the sizes and the count are rebuilt only from
        // this list.
        this.activity.junkFiles = new HashMap();
        // Package names on the junk ignore list; they are looked up once per app.
        Collection<String> ignoredPackages = JunkIgnoreManager.getInstance(this.activity).getPackages();
        for (int i = 0; i < list.size(); i++) {
          JunkFile junkFile = new JunkFile();
          junkFile.name = list.get(i).getName();
          junkFile.packageName = list.get(i).getPackageName();
          // Packages on the ignore list start unchecked; the rest keep JunkFile's default.
          if (ignoredPackages.contains(junkFile.packageName)) {
            junkFile.checked = false;
          }
          // Entries are keyed by package name, so a package listed twice keeps only its last
          // entry.
          this.activity.junkFiles.put(junkFile.packageName, junkFile);
        }
        // Size loading starts only if the scan has not been stopped in the meantime.
        if (!this.activity.scanStopped) {
          // The shared packageSizeListener counts against this new map's size.
          this.activity.packageSizeTask = new PackageSizeTask(this.activity, this.activity.packageSizeListener, this.activity.junkFiles);
          this.activity.packageSizeTask.execute(new Void[0]);
        }
      }
    }
  }

  private static class CacheScanTask extends StorageScanTask {
    final JunkActivity activity;

    /**
     * The junkFiles map goes to StorageScanTask, and onPostExecute reads the same map through
     * activity.junkFiles.
     */
    CacheScanTask(JunkActivity junkActivity, Context context, Map map) {
      super(context, map);
      this.activity = junkActivity;
    }

    @Override
    protected void onPostExecute(List<AppJunkGroup> list) {
      // Builds the cache junk section from a system cache group taken from junkFiles plus the
      // scanned groups, and sums their sizes.
      if (!this.activity.scanStopped) {
        List groups = new ArrayList();
        // filterLargeFiles builds the system cache group from junkFiles; its largeFiles are summed
        // below.
        AppJunkGroup systemCache = StorageUtils.filterLargeFiles(this.activity.junkFiles);
        // Marked ignored, so a click on this group expands it rather than toggling its
        // selection.
        systemCache.ignored = true;
        systemCache.label = this.activity.getString(R.string.junk_system_cache);
        systemCache.icon = ContextCompat.getDrawable(this.activity, R.drawable.ic_junk_systemcache);
        // This group starts selected, so its size counts towards junkToClean at once.
        systemCache.selected = true;
        for (int i = 0; i < systemCache.largeFiles.size(); i++) {
          // totalSize is added to rather than assigned, so it also keeps any starting value.
          systemCache.totalSize += systemCache.largeFiles.get(i).size;
        }
        // A group of 25000 or less is dropped; for example, three files of 10000 give 30000
        // and the group stays.
        if (systemCache.totalSize <= 25000) {
          systemCache = null;
        }
        if (systemCache != null) {
          groups.add(systemCache);
        }
        // Scanned groups follow the system cache group, which, when present, stays first.
        groups.addAll(list);
        long total = 0;
        for (int i = 0; i < groups.size(); i++) {
          total += ((AppJunkGroup) groups.get(i)).totalSize;
        }
        // The first progress item stays expanded for at least three seconds after scan start;
        // finishing after 1200 ms delays the collapse by 1800 ms.
        long elapsed = System.currentTimeMillis() - this.activity.scanStartTime;
        long minDuration = TimeUnit.SECONDS.toMillis(3);
        if (elapsed < minDuration) {
          this.activity.delayHandler.postDelayed(new CollapseCacheProgress(this), minDuration - elapsed);
        } else {
          this.activity.progressAdapter.getProgressItem(0).expanded = false;
          this.activity.progressAdapter.notifyDataSetChanged();
        }
        for (int i = 0; i < this.activity.categoryResults.size(); i++) {
          // Only the CACHE_JUNK entry receives the groups and the total, and it is left
          // unselected and expanded.
          if (this.activity.categoryResults.get(i).category == ScanCategory.CACHE_JUNK) {
            this.activity.categoryResults.get(i).title = this.activity.getString(R.string.junk_loading_section_cache_junk);
            this.activity.categoryResults.get(i).totalSize = total;
            this.activity.categoryResults.get(i).expanded = true;
            this.activity.categoryResults.get(i).selected = false;
            this.activity.categoryResults.get(i).groups.addAll(groups);
          }
        }
        // refreshList runs through refreshHandler only after categoryResults has been filled.
        this.activity.refreshHandler.post(new RefreshAfterCacheScan(this));
      }
    }

    /**
     * Posted on delayHandler, so stopScan can cancel the collapse.
     */
    private static class CollapseCacheProgress implements Runnable {
      final CacheScanTask task;

      CollapseCacheProgress(CacheScanTask task) {
        this.task = task;
      }

      @Override
      public void run() {
        // Collapses the first progress item once the minimum display time has passed.
        this.task.activity.progressAdapter.getProgressItem(0).expanded = false;
        this.task.activity.progressAdapter.notifyDataSetChanged();
      }
    }

    private static class RefreshAfterCacheScan implements Runnable {
      final CacheScanTask task;

      RefreshAfterCacheScan(CacheScanTask task) {
        this.task = task;
      }

      @Override
      public void run() {
        // Rebuilds the list after the cache results have been added.
        this.task.activity.refreshList();
      }
    }
  }

  /**
   * Both callbacks go to onAppScanResult, which ignores them after stopScan.
   */
  private static class ApkScanListener implements AppScanListener {
    final JunkActivity activity;

    ApkScanListener(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void onScanComplete(List<AppItem> list) {
      // Complete and interrupted scans are handled the same way, passing on whatever list was
      // gathered.
      JunkActivity.onAppScanResult(this.activity, list);
    }

    @Override
    public void onScanInterrupted(List<AppItem> list) {
      JunkActivity.onAppScanResult(this.activity, list);
    }
  }

  private static class FinishApkProgress implements Runnable {
    final long size;
    final JunkActivity activity;

    FinishApkProgress(JunkActivity junkActivity, long size) {
      this.activity = junkActivity;
      this.size = size;
    }

    @Override
    public void run() {
      // Adds size to the second progress item's summary, collapses it, then redraws.
      this.activity.progressAdapter.getProgressItem(1).summary += this.size;
      this.activity.progressAdapter.getProgressItem(1).expanded = false;
      this.activity.progressAdapter.notifyDataSetChanged();
    }
  }

  private static class RefreshAfterApkScan implements Runnable {
    final JunkActivity activity;

    RefreshAfterApkScan(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void run() {
      // Rebuilds the result list through refreshList when run.
      this.activity.refreshList();
    }
  }

  /**
   * Intermediate process lists feed the memory progress item; the final list becomes zero-size
   * groups in the MEMORY_BOOST section.
   */
  private static class MemoryScanTask extends KillableAppsTask {
    final JunkActivity activity;

    MemoryScanTask(JunkActivity junkActivity, Context context) {
      super(context);
      this.activity = junkActivity;
    }

    @Override
    protected void onProcessesUpdated(ArrayList<AppProcessInfo> processes) {
      // Each intermediate process list goes on to update the memory progress.
      JunkActivity.updateMemoryProgress(this.activity, processes);
    }

    @Override
    protected void onProcessesLoaded(ArrayList<AppProcessInfo> processes) {
      CategoryResult categoryResult = new CategoryResult();
      categoryResult.category = ScanCategory.MEMORY_BOOST;
      int memoryIndex = -1;
      for (int i = 0; i < this.activity.categoryResults.size(); i++) {
        if (this.activity.categoryResults.get(i).category == ScanCategory.MEMORY_BOOST) {
          // Each MEMORY_BOOST entry gets one group per process with size zero; memoryIndex keeps
          // the last matching index.
          for (int j = 0; j < processes.size(); j++) {
            AppJunkGroup appJunkGroup = new AppJunkGroup();
            appJunkGroup.process = processes.get(j);
            // With totalSize 0, selected memory groups never add to junkToClean.
            appJunkGroup.totalSize = 0;
            this.activity.categoryResults.get(i).groups.add(appJunkGroup);
          }
          memoryIndex = i;
        }
      }
      // With no MEMORY_BOOST entry, groups and title stay untouched, but the third progress item
      // still collapses and the list still refreshes.
      if (memoryIndex != -1) {
        this.activity.categoryResults.get(memoryIndex).selected = false;
        this.activity.categoryResults.get(memoryIndex).expanded = true;
        this.activity.categoryResults.get(memoryIndex).title = this.activity.getString(R.string.junk_loading_section_memory_boost);
      }
      // This collapse is what lets refreshList treat the memory scan as finished.
      this.activity.progressAdapter.getProgressItem(2).expanded = false;
      this.activity.progressAdapter.notifyDataSetChanged();
      // Called directly rather than through refreshHandler, so a stopScan cannot cancel this call,
      // although refreshList still checks scanStopped.
      this.activity.refreshList();
    }
  }

  private static class FadeInListener implements Animation.AnimationListener {
    final JunkActivity activity;

    FadeInListener(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    /**
     * Restores the list's full opacity and clears animating, so child clicks are handled again.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
      this.activity.mListView.setAlpha(1.0f);
      this.activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
  }

  /**
   * Posted on delayHandler by refreshList, 500 ms after the result adapter is built.
   */
  private static class ShowResults implements Runnable {
    final JunkActivity activity;

    ShowResults(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void run() {
      // Defers to showResultList on the activity when this posted runnable runs.
      this.activity.showResultList();
    }
  }

  /**
   * Registered on the result adapter in refreshList.
   */
  private static class SelectionSizeUpdater implements SelectionListener {
    final JunkActivity activity;

    SelectionSizeUpdater(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void onSelectionChanged() {
      // Recomputes the selected size whenever the adapter reports a selection change.
      this.activity.updateSelectedSize();
    }
  }

  private static class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final JunkActivity activity;

    GroupClickListener(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
      // Returning false leaves group clicks to the list's default expand and collapse handling.
      return false;
    }
  }

  private static class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final JunkActivity activity;

    ChildClickListener(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
      // Clicks are ignored while the list is animating.
      if (!this.activity.animating) {
        // The cast assumes every child of the result adapter is an AppJunkGroup.
        AppJunkGroup appJunkGroup = (AppJunkGroup) this.activity.junkAdapter.getChild(groupPosition, childPosition);
        // Ignored groups toggle expansion instead of selection; other groups flip selected and
        // refresh the selected total.
        if (appJunkGroup.ignored) {
          this.activity.junkAdapter.setGroupExpanded(!appJunkGroup.expanded);
        } else {
          appJunkGroup.selected = !appJunkGroup.selected;
          this.activity.junkAdapter.notifyDataSetChanged();
          this.activity.updateSelectedSize();
        }
      }
      // Returning false keeps the list's default child-click handling.
      return false;
    }
  }

  /**
   * Shared by the activity as packageSizeListener; it counts the reports and moves each package's
   * size to sizeHandler.
   */
  private static class PackageSizeCounter implements PackageSizeListener {
    final JunkActivity activity;

    PackageSizeCounter(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void onStatsLoaded(JunkFile junkFile) {
      // Counts reported packages; once the count equals junkFiles.size(), every package has
      // reported, so the counter resets to zero for the next run.
      this.activity.sizeLoadedCount = this.activity.sizeLoadedCount + 1;
      // Totals shown on screen change only through sizeHandler, not directly in this callback.
      this.activity.sizeHandler.post(new AddPackageSize(this, junkFile));
      // The count is checked before this package's size is stored in junkFiles below. For example,
      // with 40 packages the 40th report resets the count and starts the cache scan.
      if (this.activity.junkFiles.size() == this.activity.sizeLoadedCount) {
        this.activity.sizeLoadedCount = 0;
        this.activity.onAllPackageSizesLoaded();
      }
      // Looks up the entry by package name and stores both the formatted text and the raw byte
      // size.
      this.activity.junkFiles.get(junkFile.packageName).sizeText = FileSizeFormatter.formatSize(this.activity, junkFile.size);
      this.activity.junkFiles.get(junkFile.packageName).size = junkFile.size;
    }

    private static class AddPackageSize implements Runnable {
      final JunkFile junkFile;
      final PackageSizeCounter listener;

      AddPackageSize(PackageSizeCounter listener, JunkFile junkFile) {
        this.listener = listener;
        this.junkFile = junkFile;
      }

      @Override
      public void run() {
        // Adds this package's size to the first progress item's summary and the cache total, then
        // redraws.
        this.listener.activity.progressAdapter.getProgressItem(0).summary += this.junkFile.size;
        // Adds the same size to both the progress summary and cacheSize, so the header and item 0
        // grow together.
        JunkActivity.addCacheSize(this.listener.activity, this.junkFile.size);
        this.listener.activity.progressAdapter.notifyDataSetChanged();
      }
    }
  }

  /**
   * Used as the activity's exitListener, which onBackPressed calls after stopScan.
   */
  private static class FinishOnExit implements ExitListener {
    final JunkActivity activity;

    FinishOnExit(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void onExit() {
      // Finishes the activity when onExit is reported.
      this.activity.finish();
    }
  }

  /**
   * The single instance held in recheck; refreshList posts it every 500 ms while any scan is still
   * running.
   */
  private static class RecheckScans implements Runnable {
    final JunkActivity activity;

    RecheckScans(JunkActivity junkActivity) {
      this.activity = junkActivity;
    }

    @Override
    public void run() {
      // Rebuilds the result list through refreshList when run.
      this.activity.refreshList();
    }
  }
}
