/*
 * Holds a title and the files adapter the header belongs to; the adapter is fixed once set, while
 * the title stays public and changeable.
 */
package unnamed;

import com.dravetra.speedbooster.clean.feature.history.downloads.FilesDataAdapter;

public class FileGroupHeader{
    public String title;
    final FilesDataAdapter adapter;

    private FileGroupHeader(FilesDataAdapter adapter){
        this.adapter = adapter;
    }

    // The second parameter only selects this accessor constructor.
    public FileGroupHeader(FilesDataAdapter adapter, Void accessMarker) {
        this(adapter);
    }
}
