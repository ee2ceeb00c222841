/*
 * Plain data holder for an app entry with a package name, a title, a description and an icon link.
 * Each string is set through its setter and read back unchanged by its getter, and toString prints
 * all four for logging.
 */
package unnamed;

public class FamilyAppModel {
    private String namePackage;
    private String title;
    private String description;
    private String iconLink;

    /**
     * The no-argument constructor leaves all four fields null until the setters run.
     */
    public FamilyAppModel() {
    }

    public String getNamePackage() {
        return namePackage;
    }

    public void setNamePackage(String namePackage) {
        this.namePackage = namePackage;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) { this.iconLink = iconLink; }

    @Override
    public String toString() {
        return "FamilyAppModel{" +
                "namePackage='" + namePackage + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", iconLink='" + iconLink + '\'' +
                '}';
    }
}
