/*
 * Base callback for swipe-to-dismiss lists: rows can be swiped left or right but never dragged,
 * and a row fades as it is swiped. Subclasses supply onSwiped, and view holders that implement
 * NonSwipeableViewHolder are excluded from swiping.
 */
package unnamed;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

abstract public class SwipeDismissCallback extends ItemTouchHelper.SimpleCallback {

  public SwipeDismissCallback() {
    // No drag directions; swipes are allowed in both horizontal directions.
    super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
  }

  @Override
  public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
    // Holders marked NonSwipeableViewHolder can't be swiped.
    if (viewHolder instanceof NonSwipeableViewHolder) {
      return 0;
    } else {
      return super.getMovementFlags(recyclerView, viewHolder);
    }
  }

  @Override
  public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
      RecyclerView.ViewHolder target) {
    // Ignore.
    return false;
  }

  @Override
  public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
      float dX, float dY, int actionState, boolean isCurrentlyActive) {
    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
      final View itemView = viewHolder.itemView;
      // Alpha falls linearly with swipe distance and reaches 0 at two thirds of the row width: for
      // a 300 px row the divisor is 200, so a dX of -100 gives 0.5.
      final float alpha = 1.0f - Math.abs(dX) / ((float) itemView.getWidth() / 1.5f);
      viewHolder.itemView.setAlpha(alpha); // Fade out.
    }
  }

}
