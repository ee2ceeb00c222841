/*
 * One callback per review dialog button: never, review and later.
 */
package unnamed;

/**
 * Told which button of the review dialog was pressed.
 */
public interface ReviewDialogListener {
    void onNeverClicked();

    void onReviewClicked();

    void onLaterClicked();
}
