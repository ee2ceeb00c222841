/*
 * Callback through which AppPromotionDelegate reports a tapped promotion card.
 */
package unnamed;

public interface PromotionClickListener {
  void onPromotionClick(LabelledItem promotion);
}
