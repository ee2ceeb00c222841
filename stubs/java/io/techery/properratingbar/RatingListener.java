// Replacement for the ProperRatingBar library (not served): called when the user picks a rating.
package io.techery.properratingbar;

public interface RatingListener {
    void onRatePicked(ProperRatingBar ratingBar);
}
