package unnamed;

/**
 * Marks view holders of rows that cannot be swiped away, such as date headers.
 */
public interface NonSwipeableViewHolder {
}
