/*
 * Adapter delegate for the notification rows of the list. createViewHolder inflates the row and
 * sets a light typeface on the description. bindViewHolder fills in title, text and post time, and
 * loads the app icon through Picasso, with AppIconLoadCallback as the fallback on failure. It also
 * attaches a NotificationClickListener that fires the notification's content intent.
 * getModelClasses names MutedNotification as its model type.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.squareup.picasso.Picasso;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class NotificationItemDelegate implements AdapterDelegate<MutedNotification> {

    /**
     * Converts epoch milliseconds to wall-clock time in the device's default zone, following the
     * user's 24-hour setting. Example: a post at 13:05 local time prints "13:05" with the setting
     * on, and "01:05 PM" with it off in an English locale.
     */
    private String formatTime(long time, Context context) {
        final ZonedDateTime dateTime = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(time),
                ZoneId.systemDefault());

        final String timePattern;

        if (DateFormat.is24HourFormat(context)) {
            timePattern = "HH:mm";
        } else {
            timePattern = "hh:mm a"; // 12h format
        }

        final DateTimeFormatter printer = DateTimeFormatter.ofPattern(timePattern);
        return dateTime.format(printer);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_item, parent, false);

        TypefaceManager.applyRobotoLight(parent.getContext().getAssets(), (TextView) ButterKnife.findById(v, R.id.description));

        return new BaseViewHolder(v);

    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, @NonNull MutedNotification notification) {
        // Recycled holders keep the alpha last set on their view, so full opacity is restored
        // before each bind.
        holder.itemView.setAlpha(1f);

        final TextView descriptionText = (TextView) ButterKnife.findById(holder.itemView, R.id.description);
        final TextView timeText = (TextView) ButterKnife.findById(holder.itemView, R.id.time);
        final ImageView iconImageView = (ImageView) ButterKnife.findById(holder.itemView, R.id.icon);
        final TextView titleText = (TextView) ButterKnife.findById(holder.itemView, R.id.title);

        titleText.setText(notification.getTitle());
        descriptionText.setText(notification.getText());

        timeText.setText(formatTime(notification.getPostTime(), holder.itemView.getContext()));


        // fit() defers the load until the image view has a measured size; centerCrop then fills
        // that size without distortion.
        Picasso.with(iconImageView.getContext())
                .load(AppUtils.getAppIconUri(iconImageView.getContext().getPackageManager(), notification.getPackageName()))
                .fit()
                .centerCrop()
                .into(iconImageView, new AppIconLoadCallback(this, iconImageView, notification));

        // A fresh listener is set on every bind, so a recycled row opens the notification it now
        // shows.
        holder.itemView.setOnClickListener(new NotificationClickListener(this, notification));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<? extends MutedNotification>[] getModelClasses() {
        return (Class<? extends MutedNotification>[]) new Class<?>[]{MutedNotification.class};
    }

}
