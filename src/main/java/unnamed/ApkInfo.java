/*
 * Holds an APK's URI, its thumbnail URI and its entry list, all set once in the constructor.
 */
package unnamed;

import android.net.Uri;

import java.util.Collections;
import java.util.List;

public class ApkInfo {

    private List<ApkEntry> entries;
    private Uri uri;
    private Uri thumbnailUri;

    public ApkInfo(Uri uri, List<ApkEntry> entries, Uri thumbnailUri) {
        this.uri = uri;
        // A null entry list becomes an empty immutable list, so the field is never null.
        this.entries = entries == null ? Collections.emptyList() : entries;
        this.thumbnailUri = thumbnailUri;
    }

}
