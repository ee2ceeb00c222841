/*
 * Finds APK archives under external storage and turns each one that parses into an AppItem with
 * label, version, size, icon and an installed flag. scanApkFiles does the blocking walk. startScan
 * runs it on a worker thread and posts the list to a Handler. It picks onScanInterrupted or
 * onScanComplete from the thread's interrupt flag, which scanApkFiles sets again when it stops
 * early. isPackageInstalled and isCorruptApk are checks on a single package or file.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarFile;

public class ApkScanner {

  /**
   * Blocks while it walks external storage, so run it off the main thread. It never returns null,
   * and it returns an empty list when nothing is found.
   */
  public static List<AppItem> scanApkFiles(PackageManager pm) {
    List<AppItem> apkFiles;
    String path = Environment.getExternalStorageDirectory().toString();
    String[] apkPaths = StorageUtils.findApkFiles(path, new String[0]);
    if(apkPaths != null){
      List<String> paths = new ArrayList<>(Arrays.asList(apkPaths));
      apkFiles = new ArrayList<AppItem>();
      for(String apkPath : paths){
        // Archives that cannot be parsed give null and are skipped.
        PackageInfo pInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if(pInfo != null){
          ApplicationInfo info = pInfo.applicationInfo;
          // Pointing both source paths at the archive lets loadLabel and loadIcon read resources
          // from the file itself rather than from an installed package.
          info.sourceDir = apkPath;
          info.publicSourceDir = apkPath;
          long dateInstalled = pInfo.firstInstallTime;
          String pkgName = pInfo.packageName;
          String label = info.loadLabel(pm).toString();
          String version = pInfo.versionName;
          // APKs of packages already installed start checked and selected.
          boolean isInstalled = isPackageInstalled(pm, pkgName);
          // The size is the archive's length in bytes, as File.length reports it.
          AppItem apkItem = new AppItem(pkgName, label, version, apkPath, dateInstalled, new File(apkPath).length());
          apkItem.setIcon(info.loadIcon(pm));
          apkItem.setChecked(isInstalled);
          apkItem.setSelected(isInstalled);
          apkFiles.add(apkItem);
        }
        // Thread.interrupted clears the flag, so it is set again for startScan to see. The check
        // runs after each archive, so a partial list is returned.
        if (Thread.interrupted()) {
          Thread.currentThread().interrupt();
          break;
        }
      }
    }else{
      apkFiles = new ArrayList<AppItem>();
    }
    return apkFiles;
  }




  /**
   * Runs the scan on a new thread and posts the result to the handler. An interrupted scan reports
   * the items found before it stopped.
   */
  public static ScanHandle startScan(final PackageManager pm, Handler handler, final AppScanListener listener) {
    Thread t = new Thread(new Runnable() {
      @Override
      public void run() {
        // Example: if the thread is interrupted while the third archive is parsed, this gets up to
        // three items and the interrupted path reports them.
        final List<AppItem> apps = scanApkFiles(pm);
          // This depends on scanApkFiles setting the flag again after it breaks out of the loop.
          if (Thread.interrupted()) {
              // post runs the callback on the handler's thread. An interrupt that lands after the
              // loop ends still reports the full list as interrupted.
              handler.post(new Runnable() {
                  public void run() {
                      listener.onScanInterrupted(apps);
                  }
              });
          } else {
              handler.post(new Runnable() {
                  public void run() {
                      listener.onScanComplete(apps);
                  }
              });
          }
        }

    });
    // The thread starts before the handle is built and returned, so the scan may already be
    // running when the caller gets the handle.
    t.start();
    return new ScanHandle(t);
  }

  public static ScanHandle startScan(PackageManager pm,AppScanListener listener) {
      // The Handler binds to the calling thread's Looper, so listener callbacks run there.
      // Construction throws on a thread without a Looper.
      Handler handler = new Handler();
      return startScan(pm,handler, listener);
  }

    /**
     * Returns false only when the lookup throws NameNotFoundException.
     */
    public static boolean isPackageInstalled(PackageManager pm, String packageName) {
        // Starts true; only NameNotFoundException turns it false, and any other exception reaches
        // the caller.
        boolean found = true;
      try {
         // Only whether this throws matters; the returned info is ignored.
         pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
      } catch (PackageManager.NameNotFoundException e) {
          found = false;
      }
      return found;
    }

    /**
     * True when the file cannot be opened as a JAR. The entries themselves are not verified.
     */
    public static boolean isCorruptApk(String apk){
        // Starts true, so any exception during the open leaves the file reported as corrupt.
        boolean corrupt = true;
        try{
            JarFile jarFile = new JarFile(new File(apk));
            // Cleared before close, so a failure while closing still reports the file as sound.
            corrupt          = false;
            jarFile.close();
        }catch (Exception e){
        }
        return corrupt;
    }



}
