package unnamed;

import android.view.View;

/**
 * Holder for date header rows. It adds nothing beyond the ItemViewHolderMarker type.
 */
public class NotificationHeaderViewHolder extends BaseViewHolder implements ItemViewHolderMarker {

    public NotificationHeaderViewHolder(View itemView) {
        super(itemView);
    }

}
