/*
 * Renders AppItem rows in a checkable list. createViewHolder inflates the row and sets the size
 * font once, and bindViewHolder fills name, icon, size and colours from the item on every bind. A
 * click flips the item's checked flag and passes the item to the listener; the row is redrawn only
 * when it is bound again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.view.CheckableRelativeLayout;

public class AppListDelegate implements AdapterDelegate<AppItem> {

    AppItemSelectionListener listener;

    public AppListDelegate(AppItemSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_app_list, parent, false);
        // The typeface is applied at inflation, so recycled rows keep it without any work per
        // bind.
        TypefaceManager.applyRobotoLight(view.getContext().getAssets(), (TextView) ButterKnife.findById(view, R.id.item_app_list_size));
        return new BaseViewHolder(view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @NonNull final AppItem item) {
        Context context = holder.itemView.getContext();
        TextView nameTextView = (TextView) ButterKnife.findById(holder.itemView, R.id.item_app_list_name);
        TextView sizeTextView = (TextView) ButterKnife.findById(holder.itemView, R.id.item_app_list_size);
        ImageView iconImageView = (ImageView) ButterKnife.findById(holder.itemView, R.id.item_app_list_icon);
        CheckableRelativeLayout base = (CheckableRelativeLayout) ButterKnife.findById(holder.itemView, R.id.item_app_list_base);
        // If the package lookup fails, the row shows the item's own label and icon, so a reused
        // holder does not keep the previous row's app.
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(item.packageName, 0);

            nameTextView.setText(context.getPackageManager().getApplicationLabel(ai));
            iconImageView.setImageDrawable(context.getPackageManager().getApplicationIcon(ai));
        } catch (PackageManager.NameNotFoundException e) {
            nameTextView.setText(item.label);
            iconImageView.setImageDrawable(item.getIcon());
        }

        // Both branches set the text colours and the icon filter, so a recycled row never keeps
        // the previous item's look.
        base.setChecked(item.checked);
        if (item.checked) {
            nameTextView.setTextColor(ColorUtils.getColor(context, R.color.item_app_list_name));
            sizeTextView.setTextColor(ColorUtils.getColor(context, R.color.item_app_list_size));
            iconImageView.clearColorFilter();
        } else {
            nameTextView.setTextColor(ColorUtils.getColor(context, R.color.ignore_list_item_deselected_title));
            sizeTextView.setTextColor(ColorUtils.getColor(context, R.color.ignore_list_item_deselected_title));
            iconImageView.setColorFilter(ColorUtils.getColor(context, R.color.ignore_list_item_deselected_icon));
        }
        // A size of zero or less clears the text, so a reused row shows no stale size. Otherwise
        // size is read as 1024-byte units, so 2048 reaches the formatter as 2,097,152 bytes.
        if (item.size > 0) {
            sizeTextView.setText(FileSizeFormatter.formatSize(context, item.size * 1024));
        } else {
            sizeTextView.setText("");
        }

        // Each bind replaces the listener, so a recycled row toggles the item it now shows. A null
        // listener fails on the first click.
        base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.checked = !item.checked;
                listener.onSelectionChanged(item);
            }
        });
    }

    @Override
    public Class<? extends AppItem>[] getModelClasses() {
        // Registers AppItem as the only model type this delegate binds.
        Class<? extends AppItem>[] res = new Class[1];
        res[0] = AppItem.class;
        return res;
    }
}
