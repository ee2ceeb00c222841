/*
 * Per-package result of AppSizeLoader.fetchSize: a size, -1 for failed stats, or an error.
 */
package unnamed;

public interface SizeCallback {

    void onSizeLoaded(String packageName, long size);

    void onSizeError(String packageName);
}
