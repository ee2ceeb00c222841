/*
 * Adapter delegate for CallTypeItem rows: inflates the row layout and, on each bind, sets the
 * checkbox state, icon and title and attaches fresh row and checkbox click handlers.
 * isCheckboxHidden decides per call type whether the checkbox shows; both bindViewHolder and the
 * checkbox handler use it.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

public class CallAndSmsItemDelegate implements AdapterDelegate<CallTypeItem> {
   /**
    * Package-private so the row and checkbox click handlers can reach it through the delegate.
    */
   CallAndSmsClickListener listener;

    public CallAndSmsItemDelegate(CallAndSmsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Call types whose value is 1 to 4 hide the checkbox and any other value shows it; for example
     * value 3 gives true and value 5 gives false.
     */
    final boolean isCheckboxHidden(CallType callType) {
        boolean hide;
        switch (callType.getValue()) {
            case 1:
            case 2:
            case 3:
            case 4:
                hide = true;
                break;
            default:
                hide = false;
        }
        return hide;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        return new BaseViewHolder(inflater.inflate(R.layout.call_and_sms_item, parent, false));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @NonNull CallTypeItem item) {
        TextView title = ButterKnife.findById(holder.itemView, R.id.call_and_sms_title);
        ImageView icon = ButterKnife.findById(holder.itemView, R.id.call_and_sms_icon);
        ImageView arrowIcon = ButterKnife.findById(holder.itemView, R.id.call_and_sms_arrow_icon);
        CheckBox checkBox = ButterKnife.findById(holder.itemView, R.id.call_and_sms_checkbox);
        checkBox.setChecked(item.isChecked());
        icon.setImageResource(item.getIconResId());
        title.setText(item.getTitle());
        // New listeners are made on every bind because a recycled holder may now show a different
        // item; the previous listeners would still act on the old item.
        holder.itemView.setOnClickListener(new CallAndSmsItemClickListener(this, item));
        checkBox.setOnClickListener(new CallAndSmsCheckboxClickListener(this, item));

        // Visibility is set in both branches because a recycled view may still carry the setting
        // from its earlier item.
        if (isCheckboxHidden(item.getCallType())) {
            checkBox.setVisibility(View.GONE);

        } else {
            checkBox.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Class[] getModelClasses() {
        return new Class[]{CallTypeItem.class};
    }
}
