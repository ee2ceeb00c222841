/*
 * Single-method callback interface that is handed a Language value.
 */
package unnamed;

public interface LanguageChangeListener {
    void onLanguageChanged(Language language);
}
