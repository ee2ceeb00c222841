/*
 * A title-only row item; the no-argument constructor leaves the title null, so getTitle returns
 * null for untitled headers.
 */
package unnamed;

/**
 * A header row. The call & SMS overview gives it a title; the app list's header has none.
 */
public class HeaderItem implements CallSmsItem {
    private final String title;

    public HeaderItem() {
        this(null);
    }

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
