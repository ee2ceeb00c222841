/*
 * Holds scanned cleanable items as three per-category lists of groups (media, documents, other)
 * plus a combined list whose group at each index joins the three categories' groups at that index.
 * setLists installs the category lists and rebuilds combined; removeItems then keeps the category
 * lists and combined in step as items are deleted, and isEmpty reads only combined. The getters
 * hand out the live lists, so a caller's changes show up here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileGroupManager {

    /**
     * Holds its own group lists, built by buildCombined, but shares the item objects with the
     * category lists, so removing an item has to touch both.
     */
    private ArrayList<ArrayList<CleanableItem>> combined = new ArrayList<>();
    private ArrayList<ArrayList<CleanableItem>> documents = new ArrayList<>();
    private ArrayList<ArrayList<CleanableItem>> media = new ArrayList<>();
    private ArrayList<ArrayList<CleanableItem>> other = new ArrayList<>();

    /**
     * Removes the item from the first media group that contains it, by equals, and stops, so an
     * item present in two groups keeps its later copy; the three methods below do the same for
     * their own list.
     */
    private void removeFromMedia(CleanableItem itemToRemove) {
        for (int a = 0; a < media.size(); a++) {
            if (media.get(a).contains(itemToRemove)) {
                media.get(a).remove(itemToRemove);
                break;
            }
        }
    }


    private void removeFromDocuments(CleanableItem itemToRemove) {
        for (int a = 0; a < documents.size(); a++) {
            if (documents.get(a).contains(itemToRemove)) {
                documents.get(a).remove(itemToRemove);
                break;
            }
        }
    }

    private void removeFromOther(CleanableItem itemToRemove) {
        for (int a = 0; a < other.size(); a++) {
            if (other.get(a).contains(itemToRemove)) {
                other.get(a).remove(itemToRemove);
                break;
            }
        }
    }

    private void removeFromCombined(CleanableItem itemToRemove) {
        for (int a = 0; a < combined.size(); a++) {
            if (combined.get(a).contains(itemToRemove)) {
                combined.get(a).remove(itemToRemove);
                break;
            }
        }
    }

    /**
     * For each of four group indexes, joins media, then documents, then other. Every non-empty
     * source list needs at least four groups or get(a) throws. Empties combined first, so a
     * rescan replaces its groups.
     */
    private void buildCombined() {
        combined.clear();
        for (int a = 0; a < 4; a++) {
            ArrayList<CleanableItem> group = new ArrayList<>();

            if (!media.isEmpty()) {
                for (CleanableItem item : media.get(a)) {
                    group.add(item);
                }
            }
            if (!documents.isEmpty()) {
                for (CleanableItem item : documents.get(a)) {
                    group.add(item);
                }
            }
            if (!other.isEmpty()) {
                for (CleanableItem item : other.get(a)) {
                    group.add(item);
                }
            }
            combined.add(group);
        }
    }

    public ArrayList<ArrayList<CleanableItem>> getMedia() {
        return media;
    }

    /**
     * Stores the given lists by reference, not as copies, so the caller's lists are the ones later
     * edited and cleared; combined is rebuilt from them at once.
     */
    public void setLists(ArrayList<ArrayList<CleanableItem>> media, ArrayList<ArrayList<CleanableItem>> documents, ArrayList<ArrayList<CleanableItem>> other) {

        this.media = media;
        this.documents = documents;
        this.other = other;
        buildCombined();
    }

    public void removeItems(List<CleanableItem> files) {

        for (CleanableItem item : files) {
            // Picks the category list by the enum's int value: an item whose category is DOCUMENT
            // (2) leaves its documents group, while ALL (4) matches no case and is removed from
            // combined only.
            switch (item.category.getValue()) {

                case 1:
                    removeFromMedia(item);
                    break;
                case 2:
                    removeFromDocuments(item);
                    break;
                case 3:
                    removeFromOther(item);
                    break;
                default:
                    break;
            }
            removeFromCombined(item);
        }
    }

    public ArrayList<ArrayList<CleanableItem>> getDocuments() {
        return documents;
    }

    public ArrayList<ArrayList<CleanableItem>> getOther() {
        return other;
    }

    public ArrayList<ArrayList<CleanableItem>> getCombined() {
        return combined;
    }

    /**
     * Returns false at the first group holding any item, so four empty groups, or no groups at
     * all, count as empty.
     */
    public boolean isEmpty() {
        for (ArrayList<CleanableItem> group : combined) {
            Iterator<CleanableItem> iterator = group.iterator();
            if (iterator.hasNext()) {
                iterator.next();
                return false;
            }
        }
        return true;
    }

    /**
     * Empties all four lists; since setLists keeps references, this also empties the lists the
     * caller passed in.
     */
    public void clear() {
        combined.clear();
        media.clear();
        documents.clear();
        other.clear();
    }

}
