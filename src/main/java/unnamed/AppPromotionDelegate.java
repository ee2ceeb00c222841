/*
 * Renders a LabelledItem promotion as a card in the suggestion list. createViewHolder inflates the
 * card layout once per holder, and bindViewHolder fills the title, description and icon from the
 * item and sends taps to the PromotionClickListener given at construction. getModelClasses tells
 * the delegate manager which item class this delegate handles.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;

public class AppPromotionDelegate implements AdapterDelegate<LabelledItem> {
  /**
   * May be null, in which case taps on the card do nothing.
   */
  PromotionClickListener listener;

  public AppPromotionDelegate(PromotionClickListener listener) {
    this.listener = listener;
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.app_promotion_feature_suggestion, parent, false);
    return new BaseViewHolder(view);
  }

  @Override
  public void bindViewHolder(BaseViewHolder viewHolder, @NonNull final LabelledItem promotion) {
    View itemView = viewHolder.itemView;

    TextView appDescription = ButterKnife.findById(itemView, R.id.app_description);
    ImageView appIcon = ButterKnife.findById(itemView, R.id.app_icon);
    TextView appTitle = ButterKnife.findById(itemView, R.id.app_title);
    appTitle.setText(promotion.getTitle());
    appDescription.setText(promotion.getDescription());
    appIcon.setImageResource(promotion.getIconRes());

    // A new listener is set on every bind so that a recycled card reports the item it shows now,
    // not the one it showed before.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onPromotionClick(promotion);
        }
      }
    });
  }

  @Override
  public Class<? extends LabelledItem>[] getModelClasses() {
    return new Class[]{LabelledItem.class};
  }
}
