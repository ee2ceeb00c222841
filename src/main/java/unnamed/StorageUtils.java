/*
 * Static helpers, sharing no state, for storage figures and junk scanning. Space figures multiply
 * StatFs block counts and may add in a second card. scanAndGroup runs collectMatchingFiles, which
 * turns paths containing an app key into JunkFile records, and then groupByPackage, which merges
 * them per package and fetches each group's icon once. The two tree walkers collect cache files
 * and APKs, deleteRecursively removes trees, and forceFreeStorage asks PackageManager through
 * reflection to free cache space.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StorageUtils {

    public static long getTotalSpace() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        // Both factors are cast to long first, since an int product overflows past about 2 GB, for
        // example with 8,000,000 blocks of 4096 bytes.
        long totalSpace1 = (long) stat.getBlockCount() * (long) stat.getBlockSize();
        long totalSpace2 = getExternalSdTotal();
        // Without a second card, getExternalSdTotal measures this same volume, so equal totals
        // count once: 32 GB and 32 GB give 32 GB, while 32 GB and 64 GB give 96 GB.
        return totalSpace1 != totalSpace2 ? totalSpace1 + totalSpace2 : totalSpace1;
    }

    public static long getFreeSpace(long totalSpace) {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
        long freeSpace1 = (long) stat.getFreeBlocks() * (long) stat.getBlockSize();
        long freeSpace2 = getExternalSdFree();
        // The two free figures are summed only when they differ and the sum fits within
        // totalSpace. Against 96 GB, 10 GB and 20 GB give 30 GB, while 10 GB and 10 GB give 10 GB.
        return freeSpace1 + freeSpace2 <= totalSpace && freeSpace1 != freeSpace2 ? freeSpace1 + freeSpace2 : freeSpace1;
    }

    /**
     * Returns null for a null context or an uninstalled package, after printing the lookup error.
     * groupByPackage then leaves the icon unset.
     */
    private static Drawable getAppIcon(Context context, String packageName) {
        Drawable icon = null;
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                icon = pm.getApplicationIcon(info);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return icon;
    }

    /**
     * Returns null for a null or empty map. Otherwise it returns a new group whose largeFiles
     * holds the entries of size 25000 or more (24999 is dropped), with every other field at its
     * default. Map entries must be non-null.
     */
    public static AppJunkGroup filterLargeFiles(Map<String, JunkFile> map) {
        if (map != null && map.size() > 0) {
            AppJunkGroup appJunkGroup = new AppJunkGroup();
            for (String key : map.keySet()) {
                JunkFile junk = map.get(key);
                if (junk.size >= 25000)
                    appJunkGroup.largeFiles.add(junk);
            }
            return appJunkGroup;
        }
        return null;
    }

    public static FilenameFilter createCacheFilter(final String[] ext) {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Accepts every directory so walks can descend, and any file whose parent path
                // contains the exact lowercase text cache. That also matches mycache and every
                // depth below a cache directory.
                return new File(dir.getPath() + File.separator + name).isDirectory() || dir.getPath().contains("cache");
            }
        };
    }

    public static String getMimeType(String url) {
        String type = null;
        String extension = null;
        try {
            extension = url;
            // The path is URL-encoded before MimeTypeMap extracts an extension. When no type
            // results, the text after the last dot is tried, and null can still come back.
            extension = MimeTypeMap.getFileExtensionFromUrl(URLEncoder.encode(extension, "UTF-8"));

        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            extension = null;
        }
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        if (type == null) type = getMimeTypeAfterLastDot(url);
        return type;
    }

    /**
     * Groups follow the order in which packages first appear, and each file's group is found by a
     * linear scan. selected ends up as the last added file's checked flag, and packageName must be
     * non-null. Example: a(pkg1,10), b(pkg2,5), c(pkg1,7) give pkg1 at 17 and pkg2 at 5.
     */
    private static List<AppJunkGroup> groupByPackage(Context context, List<JunkFile> files) {
        List<AppJunkGroup> appJunkGroups = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            boolean grouped = false;
            for (int j = 0; j < appJunkGroups.size(); j++) {
                if (files.get(i).packageName.equals(appJunkGroups.get(j).packageName)) {
                    grouped = true;
                    appJunkGroups.get(j).totalSize += files.get(i).size;
                    appJunkGroups.get(j).files.add(files.get(i));
                    appJunkGroups.get(j).selected = files.get(i).checked;
                    break;
                }
            }
            if (!grouped) {
                AppJunkGroup appJunkGroup = new AppJunkGroup();
                appJunkGroup.packageName = files.get(i).packageName;
                appJunkGroup.label = files.get(i).label;
                appJunkGroup.totalSize += files.get(i).size;
                appJunkGroup.files.add(files.get(i));
                appJunkGroup.selected = files.get(i).checked;
                // The icon is looked up only when a group is created, so each package costs one
                // PackageManager query.
                Drawable icon = getAppIcon(context, appJunkGroup.packageName);
                if (icon != null)
                    appJunkGroup.icon = icon;
                appJunkGroups.add(appJunkGroup);
            }
        }
        return appJunkGroups;
    }

    public static List<AppJunkGroup> scanAndGroup(Context context, String[] paths, Map<String, JunkFile> appInfo) {
        List<JunkFile> files = collectMatchingFiles(context, paths, appInfo);
        return groupByPackage(context, files);
    }

    public static void forceFreeStorage(Context context) {
        PackageManager pm = context.getPackageManager();
        StatFs stats = new StatFs(Environment.getDataDirectory().getPath());
        long freeBytes = (long) stats.getAvailableBlocks() * (long) stats.getBlockSize();
        Method m = null;
        // Free bytes are measured once before the loop, so each of the three rounds asks
        // freeStorageAndNotify for four times that figure; for example, 2 GB free requests 8 GB.
        // Lookup and invocation errors are printed and the next round proceeds, so they do not
        // reach the caller.
        for (int i = 0; i < 3; i++) {
            IPackageDataObserver.Stub observer = new CacheClearObserver();
            try {
                m = pm.getClass().getMethod("freeStorageAndNotify", Long.TYPE, IPackageDataObserver.class);
            } catch (SecurityException e) {
                e.printStackTrace();
                m = null;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                m = null;
            }
            if (m != null) try {
                m.invoke(pm, freeBytes * 4, observer);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Children are deleted first because a directory can only be deleted once it is empty. The
     * results of delete are ignored, and a directory that cannot be listed keeps its children.
     */
    public static void deleteRecursively(File file) {
        if (file != null) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
            file.delete();
        }
    }

    /**
     * Returns null when path does not exist. Otherwise it returns an array, possibly empty, of
     * accepted file paths, with each subdirectory's results spliced in at its place in the
     * listing. For example, /s/a/cache/x.tmp is kept and /s/a/y.tmp is not.
     */
    public static String[] listFilesWithFilter(String path, final String[] ext) {
        List<String> paths = new ArrayList<String>();
        String[] result = null;
        File f = new File(path);
        if (f.exists() == false) {
            result = null;
        } else {
            File[] list = f.listFiles(createCacheFilter(ext));
            if (list != null && list.length > 0) {
                for (File file : list) {
                    if (file.isDirectory()) {
                        String subFile[] = listFilesWithFilter(file.getPath(), ext);
                        if (subFile != null)
                            Collections.addAll(paths, subFile);
                        continue;
                    }
                    paths.add(file.getPath());
                }
            }
            result = new String[paths.size()];
            result = paths.toArray(result);
        }
        return result;
    }

    /**
     * Uses EXTERNAL_STORAGE/external_sd when it exists, and otherwise the primary external storage
     * directory (the one EXTERNAL_STORAGE names, read through Environment as the variable may be
     * unset). In the second case the figure can equal the primary volume, which the equality checks in
     * getTotalSpace and getFreeSpace account for.
     */
    public static long getExternalSdTotal() {
        StatFs stat;
        if (new File(System.getenv("EXTERNAL_STORAGE") + "/external_sd").exists())
            stat = new StatFs(System.getenv("EXTERNAL_STORAGE") + "/external_sd");
        else
            stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        return (long) stat.getBlockCount() * (long) stat.getBlockSize();

    }

    private static String getMimeTypeAfterLastDot(String url) {
        String type = null;
        String extension = null;
        int i = url.lastIndexOf(".");

        // Only a dot at index 0 of the whole string is skipped: .nomedia yields null, /x/.nomedia
        // yields nomedia, and /a.b/c yields b/c.
        if (i > 0) extension = url.substring(i + 1);
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        if (extension != null) type = mime.getMimeTypeFromExtension(extension);

        return type;
    }

    /**
     * Each path whose absolute form contains an app key as a substring becomes a record, so a path
     * matching two keys yields two records. Label, packageName and checked come from the key's
     * entry and the rest from the file; File.length gives 0 for a missing file.
     */
    private static List<JunkFile> collectMatchingFiles(Context context, String[] paths, Map<String, JunkFile> appInfo) {
        List<JunkFile> files = new ArrayList<>();
        for (String k : appInfo.keySet()) {
            for (String j : paths) {
                File f = new File(j);
                if (f.getAbsolutePath().contains(k)) {
                    JunkFile junkFile = new JunkFile();
                    junkFile.label = appInfo.get(k).name;
                    junkFile.name = f.getName();
                    junkFile.packageName = appInfo.get(k).packageName;
                    junkFile.size = f.length();
                    junkFile.sizeText = Formatter.formatFileSize(context, junkFile.size);
                    junkFile.path = f.getAbsolutePath();
                    junkFile.mimeType = getMimeType(junkFile.path);
                    junkFile.checked = appInfo.get(k).checked;
                    files.add(junkFile);
                }
            }
        }
        return files;
    }

    /**
     * Returns null when path does not exist; otherwise it recurses through every directory without
     * filtering.
     */
    public static String[] findApkFiles(String path, String[] ext) {
        List<String> paths = new ArrayList<String>();
        String[] result = null;
        File f = new File(path);
        if (f.exists() == false) {
            result = null;
        } else {
            File[] list = f.listFiles();
            if (list != null && list.length > 0) {
                for (File file : list) {
                    if (file.isDirectory()) {
                        String subFile[] = findApkFiles(file.getPath(), ext);
                        if (subFile != null)
                            Collections.addAll(paths, subFile);
                        continue;
                    }
                    // Any path containing base.apk is skipped, so /s/x.apk is kept while
                    // /s/app/base.apk and /s/mybase.apk are not.
                    if (file.toString().endsWith(".apk") && !file.toString().contains("base.apk"))
                        paths.add(file.toString());

                }
            }

            result = paths.toArray(new String[paths.size()]);
        }
        return result;
    }

    /**
     * Uses the same volume choice as getExternalSdTotal, so without a second card this is the
     * primary free space, which getFreeSpace counts once.
     */
    public static long getExternalSdFree() {
        StatFs stat;
        if (new File(System.getenv("EXTERNAL_STORAGE") + "/external_sd").exists())
            stat = new StatFs(System.getenv("EXTERNAL_STORAGE") + "/external_sd");
        else
            stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        return (long) stat.getFreeBlocks() * (long) stat.getBlockSize();
    }
}
