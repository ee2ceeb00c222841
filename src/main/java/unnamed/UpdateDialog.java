/*
 * When the device is online, construction starts a remote config fetch. UpdateFetchListener
 * compares the fetched version with the installed one and, when it is newer, posts a show through
 * handler. The dialog shown cannot be cancelled, and its accept button opens the store.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravetra.speedbooster.clean.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * Shows that an update of the app is available and needs to be downloaded.
 */
public class UpdateDialog extends BaseAlertDialog {

    /**
     * Field initializers run before the constructor body, so handler exists when the fetch starts.
     * A no-argument Handler binds to the constructing thread's looper.
     */
    Handler handler = new Handler();
    public UpdateDialog(Context context) {
        super(context);
        if (NetworkUtils.isOnline(context)) {
            fetchRemoteConfig();
        }
    }

    private void fetchRemoteConfig() {
        try {
            FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setDeveloperModeEnabled(false)
                    .build();
            firebaseRemoteConfig.setConfigSettings(configSettings);

            // 28800 seconds is 8 hours; values fetched within that time are served from cache
            // instead of the server.
            long cacheExpiration = 28800; // 8 hours in seconds.
            if (firebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }

            firebaseRemoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(new UpdateFetchListener(this, firebaseRemoteConfig));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isCancelable() {
        // ShowDialogRunnable passes this value to setCancelable, so the back key does not close
        // the dialog.
        return false;
    }

    @Override
    protected View createContentView() {
        // return layout from xml layout
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_update, null);
                TextView acceptButton = (TextView) view.findViewById(R.id.accept_btn);
        acceptButton.setOnClickListener(new UpdateButtonListener(this));
        return view;
    }

}
