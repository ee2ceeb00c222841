/*
 * Renders the more-apps card for ScreenColor items. All behaviour is set up in createViewHolder:
 * both the button and the whole card open FamilyAppActivity and then finish the hosting activity,
 * and the content text gets the light Roboto face. The item's color is not applied to the card in
 * bindViewHolder, so every ScreenColor item shows the same layout. The activity given at
 * construction is used both to launch and to finish.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.more.FamilyAppActivity;

public class MoreAppsDelegate implements AdapterDelegate<ScreenColor> {

  Activity activity;

  public MoreAppsDelegate(Activity activity) {
    this.activity = activity;
  }

  @Override
  public BaseViewHolder createViewHolder(ViewGroup parent, LayoutInflater inflater) {
    Context context = parent.getContext();
    View view = inflater.inflate(R.layout.item_more_apps, parent, false);
    // Listeners are attached at creation rather than at bind because they do not depend on the
    // item, and recycled cards keep them.
    view.findViewById(R.id.bt_more_app).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.startActivity(new Intent(activity, FamilyAppActivity.class));
        // Finishing right after startActivity removes the current screen, so going back from
        // FamilyAppActivity does not return to it.
        activity.finish();
      }
    });

    TextView content = ButterKnife.findById(view, R.id.content);
    TypefaceManager.applyRobotoLight(context.getAssets(), content);

    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This is the same action as the button, so a tap anywhere on the card behaves like a tap
        // on the button.
        activity.startActivity(new Intent(activity, FamilyAppActivity.class));
        activity.finish();
      }
    });
    return new BaseViewHolder(view);
  }

  @Override
  public void bindViewHolder(BaseViewHolder viewHolder, @NonNull ScreenColor item) {
    CardView cardView = ButterKnife.findById(viewHolder.itemView, R.id.cardView);
  }

  @Override
  public Class<? extends ScreenColor>[] getModelClasses() {
    return new Class[]{ScreenColor.class};
  }
}
