/*
 * Renders FeatureSuggestion items as cards. createViewHolder inflates the layout and sets the
 * light Roboto face on the description once per holder. bindViewHolder copies the model's texts
 * and icons into the views each time a card is shown. Taps go to the FeatureSuggestionListener
 * passed in, and largeIconRes decides which icon is visible.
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

public class FeatureSuggestionDelegate implements AdapterDelegate<FeatureSuggestion> {
  FeatureSuggestionListener listener;

  public FeatureSuggestionDelegate(FeatureSuggestionListener listener) {
    this.listener = listener;
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.item_feature_suggestions, parent, false);
    // The typeface is applied at creation rather than at bind because it stays with the view
    // across recycling.
    TextView desc = ButterKnife.findById(view, R.id.desc);
    TypefaceManager.applyRobotoLight(parent.getContext().getAssets(), desc);
    return new BaseViewHolder(view);
  }

  @Override
  public void bindViewHolder(BaseViewHolder viewHolder, @NonNull final FeatureSuggestion suggestion) {
    View itemView = viewHolder.itemView;

    TextView description = ButterKnife.findById(itemView, R.id.desc);
    TextView action = ButterKnife.findById(itemView, R.id.feature_suggestions_action);
    ImageView icon = ButterKnife.findById(itemView, R.id.feature_suggestions_icon);
    ImageView iconLarge = ButterKnife.findById(itemView, R.id.feature_suggestions_large_icon);

    TextView title = ButterKnife.findById(itemView, R.id.title);

    title.setText(suggestion.title);
    description.setText(suggestion.description);
    action.setText(suggestion.actionText);
    icon.setImageResource(suggestion.iconRes);

    // Replaced on each bind so that a recycled card reports its current suggestion. A null
    // listener drops the click.
    itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onFeatureSuggestionClick(suggestion);
        }
      }
    });

    try {
      // The large icon is used only when one was given, and then the small icon is hidden. A
      // recycled card clears the large icon and shows the small one again otherwise.
      if (suggestion.largeIconRes != -1) {
        iconLarge.setImageResource(suggestion.largeIconRes);
        icon.setVisibility(View.GONE);
      } else {
        iconLarge.setImageDrawable(null);
        icon.setVisibility(View.VISIBLE);
      }
    } catch (Exception e) {
      // A failure while setting the icons is printed and swallowed; the texts and click handler
      // are already set by this point.
      e.printStackTrace();
    }
  }

  @Override
  public Class<? extends FeatureSuggestion>[] getModelClasses() {
    return new Class[]{FeatureSuggestion.class};
  }
}
