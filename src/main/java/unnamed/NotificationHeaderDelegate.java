/*
 * Adapter delegate for the date header rows of the notification list. It inflates the header
 * layout with a light typeface on its text, and returns a NotificationHeaderViewHolder, which
 * carries the NonSwipeableViewHolder marker. At bind time it writes the DateLabel's label into
 * that text.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

public class NotificationHeaderDelegate implements AdapterDelegate<DateLabel> {

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_header, parent, false);

        TypefaceManager.applyRobotoLight(parent.getContext().getAssets(), (TextView) ButterKnife.findById(view, R.id.header_text));

        return new NotificationHeaderViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @NonNull DateLabel item) {
        TextView headerText = (TextView) ButterKnife.findById(holder.itemView, R.id.header_text);
        headerText.setText(item.label);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends DateLabel>[] getModelClasses() {
        // Java cannot create a generic array directly, so a raw Class array is built and cast
        // unchecked.
        return (Class<? extends DateLabel>[]) new Class<?>[]{DateLabel.class};
    }

}
