/*
 * Immutable size record for one package: appSizeBytes is code plus data as filled in by
 * AppSizeCalculator, and appCacheSizeBytes is the cache, both in bytes.
 */
package unnamed;

public final class AppSizeInfo {

  public final String packageName;
  public final long appSizeBytes;
  public final long appCacheSizeBytes;

  public AppSizeInfo(String packageName, long appSizeBytes, long appCacheSizeBytes) {
    this.packageName = packageName;
    this.appSizeBytes = appSizeBytes;
    this.appCacheSizeBytes = appCacheSizeBytes;
  }

  @Override
  public String toString() {
    return this.getClass().getSimpleName() + "[packageName=" + packageName + ", appSizeBytes=" + appSizeBytes
        + ", appCacheSizeBytes=" + appCacheSizeBytes + "]";
  }
}
