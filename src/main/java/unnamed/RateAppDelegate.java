/*
 * Adapter delegate for RateAppItem rows. createViewHolder inflates the row, applies fonts and
 * fills the title from string resources, once per holder. bindViewHolder only attaches the shared
 * rating listener. The listener logs an analytics event and marks the app as rated before routing
 * by score.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.techery.properratingbar.ProperRatingBar;
import io.techery.properratingbar.RatingListener;

/**
 * Rating row for RateAppItem models. Choosing any rating ends the flow by finishing the host
 * activity.
 */
public class RateAppDelegate implements AdapterDelegate<RateAppItem> {
    Activity activity;
    public RateAppDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override public Class<? extends RateAppItem>[] getModelClasses() {
        // Only exact RateAppItem instances map to this delegate, since the manager keys on
        // getClass.
        return new Class[] { RateAppItem.class };
    }

    @Override public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.item_rate_feature, parent, false);
        TextView txtTitle = (TextView) view.findViewById(R.id.title);
        TextView txtSubTitle = (TextView) view.findViewById(R.id.sub_title);
        FontHelper.applyFont(txtTitle, TypefaceManager.getInstance(activity).getProximaFonts());
        FontHelper.applyFont(txtSubTitle, TypefaceManager.getInstance(activity).getProximaFonts());
        // The title text does not depend on the model, so it is set here rather than in bind.
        txtTitle.setText(activity.getString(R.string.review_title, activity.getString(R.string.app_name)));
        return new BaseViewHolder(view);
    }

    @Override public void bindViewHolder(BaseViewHolder holder, @NonNull RateAppItem model) {
        ProperRatingBar rateBar = ButterKnife.findById(holder.itemView, R.id.rate_bar);
        // Recycled holders get the same listener again; the model itself is not used.
        rateBar.setListener(listener);
    }
    private RatingListener listener = new RatingListener() {
        @Override public void onRatePicked(ProperRatingBar properRatingBar) {
            FirebaseAnalytics.getInstance(activity).logEvent("RATE_APP", null);
            AdConfig.getInstance(activity).setRated(true);
            // Ratings of 4 and up open the store page for this app's package; lower ratings open a
            // feedback email instead.
            if (properRatingBar.getRating() >= 4) {
                AppUtils.openInStore(activity, activity.getPackageName());
                activity.finish();
            } else {
                AppUtils.sendFeedbackEmail(activity);
                activity.finish();
            }
        }
    };
}
