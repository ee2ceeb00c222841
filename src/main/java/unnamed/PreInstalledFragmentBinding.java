/*
 * Binds the pre-installed apps fragment: after the base binding fills the app count and sort type,
 * it adds the enabled and disabled radio buttons, their radio group, the loading view and the
 * recycler view. The class is final and fixes the target type to PreInstalledFragment, unlike the
 * generic sibling bindings.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Finder;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.PreInstalledFragment;
import com.dravetra.speedbooster.clean.ui.view.LoadingView;

public final class PreInstalledFragmentBinding extends AppBaseFragmentBinding<PreInstalledFragment> {

    public PreInstalledFragmentBinding(PreInstalledFragment target, Finder finder, Object source) {
        super(target, finder, source);

        target.mDisableButton = finder.findRequiredViewAsType(source, R.id.app_disabled, "field 'mDisableButton'", RadioButton.class);
        target.mEnableButton = finder.findRequiredViewAsType(source, R.id.app_enabled, "field 'mEnableButton'", RadioButton.class);
        target.mRadioGroup = finder.findRequiredViewAsType(source, R.id.enable_disable, "field 'mRadioGroup'", RadioGroup.class);
        target.loadingView = finder.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // A local copy is needed because super.unbind() clears this.target before the fields below
        // are nulled.
        PreInstalledFragment target = this.target;

        super.unbind();

        target.mDisableButton = null;
        target.mEnableButton = null;
        target.mRadioGroup = null;
        target.loadingView = null;
        target.recyclerView = null;
    }
}
