/*
 * Adapter delegate for HeaderItem rows: inflates the header layout into a BaseViewHolder and sets
 * the item's title on its title view each time it is bound. getModelClasses tells the delegate
 * manager which model class this delegate serves.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

public class CallAndSmsHeaderDelegate implements AdapterDelegate<HeaderItem> {
    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new BaseViewHolder(inflater.inflate(R.layout.call_and_sms_header, parent, false));
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @NonNull HeaderItem item) {
        TextView title = ButterKnife.findById(holder.itemView, R.id.call_and_sms_header_title);
        title.setText(item.getTitle());
    }

    @Override
    public Class[] getModelClasses() {
        return new Class[]{HeaderItem.class};
    }
}
