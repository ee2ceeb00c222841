package unnamed;

import android.view.View;

/**
 * Holder for date header rows. It adds nothing beyond the NonSwipeableViewHolder type.
 */
public class NotificationHeaderViewHolder extends BaseViewHolder implements NonSwipeableViewHolder {

    public NotificationHeaderViewHolder(View itemView) {
        super(itemView);
    }

}
