/*
 * Immutable pairing of a phone number with that contact's thumbnail photo URI.
 */
package unnamed;

/**
 * A contact's phone number with the URI of its photo thumbnail.
 */
public class ContactPhoto {
    private final String phoneNumber;
    /**
     * Kept as the raw string, not parsed into a Uri.
     */
    private final String photoUri;

    public ContactPhoto(String phoneNumber, String photoUri) {
        this.phoneNumber = phoneNumber;
        this.photoUri = photoUri;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoUri() {
        return photoUri;
    }
}
