package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dravetra.speedbooster.clean.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * DefaultFileWorker scans the downloads folder and returns all categorized files.
 *
 * Files are grouped by age into today, yesterday, within a week and older.
 */
public class DefaultFileWorker implements FileWorker {

    /**
     * Matched case-sensitively and without a dot, so "PDF" falls outside the document category.
     */
    private final String [] documentExtensions = new String[]{"doc","docx","pdf","txt","xls","xlsx","xml",
            "csv","ppt", "pptx"};

    /*
    ++++++++++APK Methods++++++++++
     */

    /**
     * Returns the APK Label as a String.
     * @param file File of APK
     * @param apkPath String of path
     * @param pm PackageManager package of app
     * @return String of APK label in downloads folder
     */
    private String getApkLabel(File file, String apkPath, PackageManager pm){

        // Null when the platform cannot parse the file as a package. The file name is then used as
        // the label.
        final PackageInfo apkPackage = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (apkPackage != null) {
            final ApplicationInfo appInfo = apkPackage.applicationInfo;
            // Both source paths must point at the archive for loadLabel and loadIcon to read
            // resources from a package that is not installed.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            return appInfo.loadLabel(pm).toString();
        } else {
            return file.getName();
        }
    }

    /**
     * Returns a drawable object of the APK given its path and PackageManager.
     * @param apkPath String path location of APK file
     * @param pm PackageManager package of app
     * @return Drawable to be used as icon
     */
    private Drawable loadApkIcon(String apkPath, PackageManager pm) {


        final PackageInfo apkPackage = pm.getPackageArchiveInfo(
                apkPath,
                PackageManager.GET_ACTIVITIES);
        if (apkPackage != null) {
            final ApplicationInfo appInfo = apkPackage.applicationInfo;
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;

            return appInfo.loadIcon(pm);
        }
        // Null when the archive cannot be parsed, so the item carries no icon.
        return null;
    }

    /***
     * ++++++++++MetaData Methods++++++++++
     */

    /**
     * Given bytes, method will convert files to a string indicating size.
     * @param size Size in bytes
     * @return String element containg size defined by multiples of 1024.
     */
    public static String formatSize(long size) {
        // Divides by 1024 while the value exceeds 1024, then rounds up to two decimals. Example:
        // 1536 gives "1.5 KB", while exactly 1024 stays "1024.0 B" because the test is strict.
        String suffixes[] = {"B", "KB", "MB", "GB"};
        int i = 0;
        float dSize = size;
        while (dSize > 1024 && i < 3) {
            dSize = dSize / 1024.0f;
            i++;
        }
        // Going through Float.toString avoids the float's binary expansion. ROUND_UP rounds away
        // from zero, so 1.001 becomes 1.01.
        BigDecimal bd = new BigDecimal(Float.toString(dSize)).setScale(2, BigDecimal.ROUND_UP);
        return Float.toString(bd.floatValue()) + " " + suffixes[i];
    }

    /**
     * Returns ENUM as file category
     * @param mimeCategory String of MimeCategory
     * @param extension String of File Extension
     * @return FileCategory Enum of file category
     */
    private FileCategory getCategory(String mimeCategory, String extension){
        // Media is decided by MIME type and documents by extension. Media wins when both match.
        if (isMedia(mimeCategory)){
            return FileCategory.MEDIA;
        } else if (isDocument(extension)){
            return FileCategory.DOCUMENT;
        } else {
            return FileCategory.OTHER;
        }
    }

    /**
     * Retrieves a string of the category type for a common media file type.
     * @param file File
     * @param map MimeTypeMap of file
     * @param extension String of file extension
     * @return String of Category
     */
    private String getMimeCategory(File file, MimeTypeMap map, String extension){
        String mimeCategory;

        // Directories are never looked up by extension.
        if (file.isDirectory()){
            mimeCategory = "Folder";
        } else if (extension.equals("") || extension.equals(" ")){
            mimeCategory = "Unknown";
        }else {
            // Lower-cased only for the lookup, so "JPG" resolves as an image while the stored
            // extension keeps its case.
            String mimeType = map.getMimeTypeFromExtension(extension.toLowerCase());
            if (mimeType == null){
                mimeCategory = "Unknown";
            } else {
                // Keeps only the top-level type, e.g. "image/png" gives "image".
                mimeCategory = mimeType.split("/")[0];
            }
        }
        return mimeCategory;
    }

    /**
     * Returns a file icon as resource for the file extension passed in.
     * @param mimeCategory String of mimeCategory
     * @param extension String of file extension
     * @return int of resource id icon for mimeCategory
     */
    private int getIconRes(String mimeCategory, String extension){
        // The same media test as isMedia, split into separate icons. Non-media documents get the
        // document icon.
        if (mimeCategory.equals("image")){
            return R.drawable.ic_dlfiles_image;
        } else if (mimeCategory.equals("video")){
            return R.drawable.ic_dlfiles_movie;
        } else if (mimeCategory.equals("audio")){
            return R.drawable.ic_dlfiles_music;
        } else if (isDocument(extension)){
            return R.drawable.ic_dlfiles_document;
        } else {
            return R.drawable.ic_dlfiles_other;
        }
    }

    /**
     * Returns a string of file extension. If no file extension is present return <code>""</code>.
     * @param file File
     * @return String file extension
     */
    private String getExtension(File file){
        if (file.isDirectory()){
            return "";
        } else {
            return parseExtension(file.getName());
        }
    }

    /**
     * Finds value of File size.
     * @param file File
     * @return long value of file size
     */
    private long getSize(File file){
        if (file.isDirectory()) {
            return getDirectorySize(file);
        }
        return file.length();
    }

    /**
     * Simple boolean for apk types true if extension is apk.
     * @param extension Extension String
     * @return boolean if apk
     */
    private boolean isApk(String extension){
        return extension.equals("apk");
    }

    /**
     * Boolean for document true if document.
     * @param extension Extension String
     * @return boolean result
     */
    private boolean isDocument(String extension){
        for (String documentExtension : documentExtensions){
            if (extension.equals(documentExtension)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns boolean whether mimeCategory is media.
     * @param mimeCategory String
     * @return booean result
     */
    private boolean isMedia(String mimeCategory){
        return mimeCategory.equals("audio") || mimeCategory.equals("video")
                || mimeCategory.equals("image");
    }

    /**
     * Checks to see if file name passed in has valid file extension.
     * @param name String
     * @return boolean result
     */
    private boolean hasExtension(String name){
        // Rejects names ending in a dot, so "file." has no extension, while ".nomedia" counts as
        // having one.
        return !TextUtils.isEmpty(name) && name.contains(".")
                && name.charAt(name.length() - 1) != '.';
    }

    /**
     * Given File name will return a file extension if it exist, else will return
     * <code>""</code>.
     * @param name String of filename
     * @return String of file extension
     */
    private String parseExtension(String name) {
        String ext = "";

        if (hasExtension(name)) {
            // The last dot-separated part wins: "archive.tar.gz" yields "gz".
            String[] parts = name.split("\\.");
            if (parts.length > 0) {
                ext = parts[parts.length - 1];
            }
        }
        return ext;
    }

    /**
     * Returns the folder or file size by using recursion.
     * @param directory File directory
     * @return long dir size
     */
    private static long getDirectorySize(File directory){
        long dirSize = 0;
        // Contents that listFiles cannot read count as zero bytes.
        if (directory.exists()){
            File [] files = directory.listFiles();
            if (files != null){
                for (File itemContained : files){
                    if (!itemContained.isDirectory()){
                        dirSize += itemContained.length();
                    } else
                        dirSize += getDirectorySize(itemContained);
                }
            }
        }
        return dirSize;
    }

    /*
    ++++++++++Utility Methods++++++++++
     */

    /**
     * Method given path of file where filename is attached to the end of absolute path with / to
     * return string.
     * @param path String
     * @param filename String
     * @return String
     */
    private String joinPath(String path, String filename){
        // Always joins with "/", the separator Android uses.
        return path + "/" + filename;
    }

    /**
     * Retrieves file name before first . encountered.
     * @param name Name fo file
     * @return File name before the first . found
     */
    private String getNameBeforeDot(String name){
        // Cuts at the first dot, so "report.final.pdf" gives "report". A name starting with a dot
        // gives "", which scan replaces with the full name.
        String [] splitName = name.split("\\.");
        return splitName[0];
    }

    /**
     * Static method for root available bytes of phone.
     * @param mBlockSize Long
     * @param mAvailableBlocks Long
     * @return Long
     */
    private static long rootAvailableBytes(long mBlockSize, long mAvailableBlocks){
        return mBlockSize * mAvailableBlocks;
    }

    /**
     * Static Method for root total bytes of phone.
     * @param mBlockSize Long
     * @param mTotalBlocks Long
     * @return Long
     */
    private static long rootTotalBytes(long mBlockSize, long mTotalBlocks){
        return mBlockSize * mTotalBlocks;
    }

    /**
     * Static Method for external available bytes of phone.
     * @param mBlockSize Long
     * @param mAvailableBlocks Long
     * @return Long
     */
    private static long externalAvailableBytes(long mBlockSize, long mAvailableBlocks){
        return mBlockSize * mAvailableBlocks;
    }

    /**
     * Static method for external total bytes of phone.
     * @param mBlockSize Long
     * @param mTotalBlocks Long
     * @return Long
     */
    private static long externalTotalBytes(long mBlockSize, long mTotalBlocks) {
        return mBlockSize * mTotalBlocks;
    }

    /**
     * Returns String percentage of storage available between root and external.
     * @return percentage.
     */
    public static String getStorageUsagePercent(){
        // The result is available bytes as a share of total bytes across the system and external
        // partitions combined. Example: 2 GB free of 8 GB gives "25%", and fractions are
        // truncated, so 33.9 gives 33.
        File rootDirectory = Environment.getRootDirectory();
        StatFs rootStatFs = new StatFs(rootDirectory.getAbsolutePath());
        long mRootAvailableBytes = rootAvailableBytes(rootStatFs.getBlockSize(), rootStatFs.getAvailableBlocks());
        long mRootTotalBytes = rootTotalBytes(rootStatFs.getBlockSize(), rootStatFs.getBlockCount());

        File externalDirectory = Environment.getExternalStorageDirectory();
        StatFs externalStatFs = new StatFs(externalDirectory.getAbsolutePath());
        long mExternalAvailableBytes = externalAvailableBytes(externalStatFs.getBlockSize(), externalStatFs.getAvailableBlocks());
        long mExternalTotalBytes = externalTotalBytes(externalStatFs.getBlockSize(), externalStatFs.getBlockCount());

        long mAvailableBytes = mRootAvailableBytes + mExternalAvailableBytes;
        long mTotalBytes = mRootTotalBytes + mExternalTotalBytes;

        return (long)((double)mAvailableBytes / (double)mTotalBytes * 100) + "%";
    }

    /**
     * Returns boolean if no files are present in downloads folder.
     * @return boolean result
     */
    public static boolean isDownloadsEmpty(){
        File downloadDirectory= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File [] files = downloadDirectory.listFiles();
        // A missing or unreadable directory reports empty, as does one with no entries.
        return files == null || files.length <= 0;
    }

    /**
     * Recursively deletes a selected directory.
     * @param file File
     * @return boolean result
     */
    public static boolean deleteRecursively(File file){
        if (file.exists()){
            File [] files = file.listFiles();

            if (files == null){
                return file.delete();
            }

            for (File itemContained: files){
                try {
                    if (itemContained.isDirectory()){
                        deleteRecursively(itemContained);
                    } else {
                        itemContained.delete();
                    }
                } catch (Exception ignore){}
            }
        }
        // A file that does not exist skips straight here, and delete() returns false.
        return file.delete();
    }

    /*
    ++++++++++FileWorker Override Methods++++++++++
     */

    @Override
    public void scan(PackageManager pm, ScanCallback callback) {
        // Each category gets four age buckets in fixed order (today, yesterday, within a week,
        // older), which addByAge indexes 0 to 3.
        ArrayList<ArrayList<CleanableItem>> mediaList = new ArrayList<>();
        ArrayList<ArrayList<CleanableItem>> documentList = new ArrayList<>();
        ArrayList<ArrayList<CleanableItem>> otherList = new ArrayList<>();
        for (int i = 0; i < 4; i++){
            mediaList.add(new ArrayList<CleanableItem>());
            documentList.add(new ArrayList<CleanableItem>());
            otherList.add(new ArrayList<CleanableItem>());
        }


        File downloadDirectory= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Only the top level of Downloads is listed. Subfolders become single items sized
        // recursively.
        File [] files = downloadDirectory.listFiles();

        MimeTypeMap map = MimeTypeMap.getSingleton();

        if (files != null) {
            for (File file : files){

                String extension = getExtension(file);
                String mimeCategory= getMimeCategory(file, map, extension);
                long size = getSize(file);
                String name = getNameBeforeDot(file.getName());
                String path = joinPath(downloadDirectory.getAbsolutePath(), file.getName());
                // Falls back to the full name when the part before the first dot is empty or a
                // space, as for ".nomedia".
                if (name.equals("") || name.equals(" ")){
                    name = file.getName();
                }
                String uri = Uri.fromFile(file).toString();

                CleanableItem item;
                // APKs take their label and icon from the package itself instead of from the
                // extension.
                if (isApk(extension)){
                    //APK files are named by their app label.
                    String appLabel = getApkLabel(file, path, pm);
                    Drawable icon = loadApkIcon(path, pm);
                    item = new AppCleanableItem(size, appLabel, icon, path, uri);
                } else {
                    item = new ResourceCleanableItem(size, name, extension,
                            mimeCategory, getIconRes(mimeCategory, extension),
                            getCategory(mimeCategory, extension), path, uri);
                }
                // The age group comes from the modification time.
                categorize(file.lastModified(), item, mediaList, documentList, otherList);
            }
        }
        // Posting to the main looper makes onScanned and its listener updates run on the UI
        // thread, although scan itself runs on a worker thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ScanResultRunnable(this, callback, mediaList, documentList, otherList));
    }

    /**
     * Categorizes Clean Items by group and date.
     * @param lastModifiedMillis long last modified time.
     * @param item CleanableItem to categorize
     * @param mediaList Media data ArrayList
     * @param documentList Document data ArrayList
     * @param otherList Other data ArrayList
     */
    private void categorize(long lastModifiedMillis, CleanableItem item,
                            ArrayList<ArrayList<CleanableItem>> mediaList,
                            ArrayList<ArrayList<CleanableItem>> documentList,
                            ArrayList<ArrayList<CleanableItem>> otherList){
        // Values 1, 2 and 3 select the media, document and other lists. Any other value drops the
        // item from the results.
        switch (item.category.getValue()){
            case 1:
                addByAge(mediaList, lastModifiedMillis, item);
                break;
            case 2:
                addByAge(documentList, lastModifiedMillis, item);
                break;
            case 3:
                addByAge(otherList, lastModifiedMillis, item);
                break;
            default:
                break;
        }
    }

    /**
     * Categorizes ArrayList into 4 time based groups today, yesterday, week, older.
     * @param list ArrayList to be added.
     * @param lastModified long of last file modified
     * @param item Clean Item to be added
     */
    private void addByAge(ArrayList<ArrayList<CleanableItem>> list, long lastModified,
                          CleanableItem item){
        Calendar c = Calendar.getInstance();
        Date today = c.getTime();
        c.setTimeInMillis(lastModified);
        // Age counts whole 24-hour periods, not calendar days: a file changed 23 hours ago counts
        // as today even if that was yesterday's date.
        long days = TimeUnit.MILLISECONDS.toDays(today.getTime() - c.getTime().getTime() );

        // A timestamp more than a day in the future gives a negative count and lands in the older
        // group.
        if (days == 0){
            list.get(0).add(item);
        } else if (days == 1) {
            list.get(1).add(item);
        } else if (days > 1 && days <= 7){
            // Two to seven days inclusive. Eight or more goes to older.
            list.get(2).add(item);
        } else {
            list.get(3).add(item);
        }
    }

    @Override
    public void delete(List<CleanableItem> files, ScanCallback callback) {

        int deletedFiles = 0;
        long freedBytes = 0;
        for (CleanableItem item : files){
            // Paths come from the scan. A file already gone fails to delete and is not counted.
            File file = new File(item.path);
            boolean isDeleted;

            if (file.isDirectory()){
                isDeleted = deleteRecursively(file);
            } else {
                isDeleted = file.delete();
            }
            if (isDeleted){
                // Freed bytes use the size recorded at scan time, not a fresh measurement.
                freedBytes += item.size;
                deletedFiles += 1;
            }
        }
        // Called on the caller's thread, not posted like scan results.
        callback.onDeleted(deletedFiles, freedBytes);
    }
}
