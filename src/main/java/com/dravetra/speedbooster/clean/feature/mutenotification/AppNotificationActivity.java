/*
 * Shows the installed apps whose notifications can be muted, with a switch that turns quiet
 * notifications on or off. onCreate reads the enabled flag from the shared
 * QuietNotificationManager, builds the toolbar and list, then asks AppRegistry for the apps; its
 * callback marks each item from the stored package list and hands the sorted list to the adapter.
 * Toggling the switch stores the flag, saves the current selection and passes the flag to the
 * service setting. If notification access is still missing, a tutorial dialog asks for it, and
 * cancelling or dismissing that dialog turns the feature off again. onPause saves unsaved
 * selection changes, and onResume turns the feature off while access is missing.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.mutenotification.adapter.AppNotificationAdapter;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.Collections;
import java.util.List;

import unnamed.AccessTutorialDialog;
import unnamed.AppEntry;
import unnamed.AppInfoItem;
import unnamed.AppListListener;
import unnamed.AppPreferences;
import unnamed.AppRegistry;
import unnamed.ColorUtils;
import unnamed.FontHelper;
import unnamed.QuietNotificationManager;
import unnamed.TypefaceManager;

public class AppNotificationActivity extends BaseActivity
{
    /**
     * Created in setupRecyclerView during onCreate, so it is null until then; onPause and
     * persistSelection depend on it being set.
     */
    private AppNotificationAdapter adapter;
    /**
     * Holds the same singleton that the static calls below reach through getInstance, so the flag
     * read here and the flag written elsewhere are one value.
     */
    private QuietNotificationManager notificationSettings = QuietNotificationManager.getInstance();

    @BindView(R.id.enable_service_switch) public SwitchCompat enableQuietNotificationsSwitch;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.recyclerView_overlay) public View recyclerViewOverlay;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.toolbar_title) public TextView toolbarTitle;

    @OnClick(R.id.switch_container)
    public void switchContainerOnClick()
    {
        // toggle() flips the switch in code without going through its click binding, so the
        // handler is called by hand to run the same save path as a direct tap.
        enableQuietNotificationsSwitch.toggle();
        enableQuietNotificationsSwitchToggled();
    }

    @OnClick(R.id.enable_service_switch)
    public void enableQuietNotificationsSwitchToggled()
    {
        // The flag is stored before the selection is saved and the service is told, so
        // needsNotificationAccess below already reads the new value.
        setQuietEnabled(enableQuietNotificationsSwitch.isChecked());
        persistSelection();

        QuietNotificationManager.setServiceEnabled(QuietNotificationManager.getInstance().isQuietEnabled(), this);
        // True only when the feature was just switched on and the service is not yet enabled;
        // switching it off never opens the dialog.
        if (needsNotificationAccess())
        {
            showAccessDialog();
        }
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_app_notification;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // finish() only asks for the activity to close, so the setup below still runs for this
        // instance.
        if (!ColorUtils.isQuietNotificationsSupported())
        {
            finish();
        }
        showNewFeatureBanner();
        // Sets the switch, its colours and the list overlay from the stored flag before the list
        // exists.
        updateSwitchState(notificationSettings.isQuietEnabled());
        setupToolbar();
        setupRecyclerView();
        // The load callback calls updateAppList, which uses the adapter, so this must follow
        // setupRecyclerView.
        loadAppList();
    }

    /**
     * Marks each app from one of two stored lists, with opposite meanings. With storage
     * unavailable, apps in the default list get true and the rest false; otherwise every app
     * starts true and apps in the muted list get false. Example: muted list ["a"] and apps a, b
     * give a=false, b=true; default list ["a"] gives a=true, b=false. A package listed twice only
     * sets the same value again.
     */
    void updateAppList(List<AppInfoItem> appInfo)
    {
        List<String> packages;
        boolean useDefaultPackages = notificationSettings.isStorageUnavailable();
        if (useDefaultPackages)
        {
            packages = notificationSettings.getDefaultPackages();
        }
        else
        {
            packages = notificationSettings.getMutedPackages();
        }
        for (AppInfoItem item : appInfo)
        {
            item.setSelected(!useDefaultPackages);
            for (String pkgName : packages)
            {
                if (pkgName.equals(item.packageName))
                {
                    item.setSelected(useDefaultPackages);
                }
            }
        }
        // Sorts by AppInfoItem's own natural order before the adapter sees the list.
        Collections.sort(appInfo);
        adapter.setItems(appInfo);
    }

    /**
     * Stores the flag and then refreshes the switch, overlay and menu; the dialog listeners and
     * onResume go through here to turn the feature off.
     */
    void setQuietEnabled(boolean enabled)
    {
        QuietNotificationManager.getInstance().setQuietEnabled(enabled);
        updateSwitchState(enabled);
    }

    private void showNewFeatureBanner()
    {
        // The banner shows only when the stored value is exactly 1; the default of -1 when the key
        // is missing keeps it hidden. Writing 0 right away means it shows once.
        if (AppPreferences.INSTANCE.getInt("quiet_notifications_new_feature", -1) == 1)
        {
            applyTryFonts();
            AppPreferences.INSTANCE.putInt("quiet_notifications_new_feature", 0);

            RelativeLayout tryQuietNotificationView = (RelativeLayout) ButterKnife.findById(this, R.id.try_quiet_notification_container);
            tryQuietNotificationView.setVisibility(View.VISIBLE);

            Button okayButton = (Button) ButterKnife.findById(this, R.id.try_quiet_notification_button);
            // Clearing the transformation method shows the label exactly as written, without the
            // button's default text transform such as capitals.
            okayButton.setTransformationMethod(null);
            okayButton.setOnClickListener(new BannerCloseListener(this, tryQuietNotificationView));
        }
    }

    private void updateSwitchState(boolean enabled)
    {
        // A negative attribute matches views where that state is absent, so the first row covers
        // the unchecked switch and the second the checked one.
        final int[][] states = new int[][]{
            new int[]{-android.R.attr.state_checked}, // unchecked
            new int[]{android.R.attr.state_checked}, // checked
        };

        final int[] thumbColors = new int[]{
            Color.WHITE,
            ContextCompat.getColor(AppNotificationActivity.this, R.color.settings_switch_compat_thumb),
        };

        final int[] trackColors = new int[]{
            Color.GRAY,
            ContextCompat.getColor(AppNotificationActivity.this, R.color.switch_compat_track_color),
        };
        DrawableCompat.setTintList(DrawableCompat.wrap(enableQuietNotificationsSwitch.getThumbDrawable()), new ColorStateList(states, thumbColors));
        DrawableCompat.setTintList(DrawableCompat.wrap(enableQuietNotificationsSwitch.getTrackDrawable()), new ColorStateList(states, trackColors));

        enableQuietNotificationsSwitch.setChecked(enabled);
        // The overlay covers the list while the feature is off and is removed while it is on.
        recyclerViewOverlay.setVisibility(enabled ? View.GONE : View.VISIBLE);

        // Makes onPrepareOptionsMenu run again so the held notifications link follows the new
        // flag.
        invalidateOptionsMenu();
    }

    private void applyTryFonts()
    {
        TypefaceManager.applyRobotoMedium(getAssets(), (TextView) ButterKnife.findById(this, R.id.try_quiet_notification_title));
        TypefaceManager.applyRobotoLight(getAssets(), (TextView) ButterKnife.findById(this, R.id.try_quiet_notification_subtitle));
    }

    private boolean needsNotificationAccess()
    {
        return QuietNotificationManager.getInstance().isQuietEnabled() && !QuietNotificationManager.isServiceEnabled(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_app_notification, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem showHiddenNotifications = menu.findItem(R.id.item_muted_notification_holder_link);
        // The link to the held notifications screen is offered only while the feature is on.
        showHiddenNotifications.setVisible(QuietNotificationManager.getInstance().isQuietEnabled());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.item_muted_notification_holder_link:
                startActivity(new Intent(this, MutedNotificationHolderActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void persistSelection()
    {
        // Writes the adapter's muted packages to the store and clears the adapter's changed mark,
        // so the next onPause skips an unneeded save.
        notificationSettings.setMutedPackages(adapter.getMutedPackages());
        adapter.resetChanged();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Saves only when the adapter reports changes made since the last save.
        if (adapter.isChanged())
        {
            persistSelection();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Each time the activity returns to the foreground with the flag on but the service not
        // enabled, the feature is switched off and the switch is unchecked.
        if (needsNotificationAccess())
        {
            setQuietEnabled(false);
        }
    }

    private void setupRecyclerView()
    {
        adapter = new AppNotificationAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void loadAppList()
    {
        // Uses the application context for the registry; the listener keeps the activity reference
        // to deliver results.
        AppRegistry.getInstance(getApplicationContext()).loadApps(new AppListLoadedListener(this));
    }

    private void showAccessDialog()
    {
        // Opens the tutorial with the listener settings intent, a message formatted with the app
        // name, and permit and cancel buttons; cancel and dismiss both turn the feature off.
        AccessTutorialDialog.showAccessTutorial(this,
                                                QuietNotificationManager.createListenerSettingsIntent(),
                                                getResources().getString(R.string.notification_access_dialog_message,
                                                                         getResources().getString(R.string.app_name)),
                                                getResources().getString(R.string.permit),
                                                getResources().getString(R.string.cancel),
                                                new AccessPermitListener(this),
                                                new AccessCancelListener(this),
                                                new AccessDismissListener(this));
    }

    private void setupToolbar()
    {
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.quiet_notifications_title));
        FontHelper.applyFont(toolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    /**
     * A static nested class holding the activity and banner explicitly instead of capturing the
     * activity implicitly.
     */
    private static class BannerCloseListener
        implements View.OnClickListener
    {

        BannerCloseListener(AppNotificationActivity activity, RelativeLayout layout)
        {
            this.activity = activity;
            this.layout = layout;
        }

        @Override
        public void onClick(View view)
        {
            // Hidden as GONE, so the banner also gives up its layout space. The toolbar is then
            // redrawn.
            layout.setVisibility(View.GONE);
            activity.toolbar.invalidate();
        }

        final AppNotificationActivity activity;
        final RelativeLayout layout;
    }

    private static class AppListLoadedListener
        implements AppListListener
    {

        AppListLoadedListener(AppNotificationActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onAppsLoaded(List<AppEntry> list)
        {
            // Turns the raw entries into list items with the PackageManager and passes them to
            // updateAppList.
            activity.updateAppList(AppInfoItem.fromEntries(list, activity.getPackageManager()));
        }

        final AppNotificationActivity activity;
    }

    private static class AccessPermitListener
        implements android.content.DialogInterface.OnClickListener
    {

        AccessPermitListener(AppNotificationActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
        }

        final AppNotificationActivity activity;
    }

    private static class AccessCancelListener
        implements android.content.DialogInterface.OnClickListener
    {

        AccessCancelListener(AppNotificationActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            // Cancelling access turns the feature off and unchecks the switch.
            activity.setQuietEnabled(false);
        }

        final AppNotificationActivity activity;
    }

    private static class AccessDismissListener
        implements android.content.DialogInterface.OnDismissListener
    {

        AccessDismissListener(AppNotificationActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog)
        {
            // Runs on any dismissal of the dialog and turns the feature off there too.
            activity.setQuietEnabled(false);
        }

        final AppNotificationActivity activity;
    }
}
