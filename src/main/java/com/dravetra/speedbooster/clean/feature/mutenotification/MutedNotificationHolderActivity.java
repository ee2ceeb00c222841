/*
 * Shows the notifications held by MutedNotificationsManager in a swipeable list, with an empty
 * screen when there are none. The list is reloaded in onStart, and the activity listens to the
 * store until onStop, so its add, remove and clear callbacks update the adapter while the activity
 * is visible. Swiping asks the store to remove one entry, or to clear everything when it is the
 * last; the clear-all control plays an animation on the list and then clears the store. The
 * adapter is changed only in loadNotifications and in the listener callbacks.
 */
package com.dravetra.speedbooster.clean.feature.mutenotification;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import java.util.List;

import unnamed.AnimationEndListener;
import unnamed.AppPreferences;
import unnamed.ColorUtils;
import unnamed.FontHelper;
import unnamed.MutedNotification;
import unnamed.MutedNotificationListener;
import unnamed.MutedNotificationsManager;
import unnamed.NotificationListAdapter;
import unnamed.SwipeDismissCallback;
import unnamed.TypefaceManager;

public class MutedNotificationHolderActivity extends BaseActivity implements MutedNotificationListener
{

    NotificationListAdapter adapter;
    MutedNotificationsManager hiddenNotificationStore = MutedNotificationsManager.getInstance();
    /**
     * Created with the field, before onCreate, and attached to the list in setupRecyclerView.
     */
    private ItemTouchHelper.Callback touchCallback = new SwipeRemoveCallback(this);
    @BindView(R.id.toolbar) public Toolbar mToolbar;
    @BindView(R.id.toolbar_title) public TextView mToolbarTitle;
    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.content_container) public View contentContainer;
    @BindView(R.id.no_muted_notifications_screen) public View noMutedNotificationsScreen;

    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_muted_notification_holder;
    }

    /**
     * The clear-all text and icon share this handler; the store is cleared only when the animation
     * ends.
     */
    @OnClick({R.id.clear_all_text, R.id.clear_all_icon})
    public void clearAllOnClick()
    {
        Animation slideBottomAnim = AnimationUtils.loadAnimation(this, R.anim.clear_all_item_animation);
        slideBottomAnim.setAnimationListener(new ClearAllAnimationListener(this));
        recyclerView.startAnimation(slideBottomAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // finish() does not stop this method, so the setup below still runs.
        if (!ColorUtils.isQuietNotificationsSupported())
        {
            finish();
        }

        setupToolbar();
        setupRecyclerView();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Reloads the whole list on each start, since changes made while stopped are not delivered
        // once the listener is removed.
        loadNotifications();
        hiddenNotificationStore.addListener(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Unregisters in onStop, matching the registration in onStart, so the store stops calling
        // back into a stopped activity.
        hiddenNotificationStore.removeListener(this);
    }

    private void updateEmptyState(boolean empty)
    {
        noMutedNotificationsScreen.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The empty screen replaces the content container when there is nothing held.
        contentContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void setupRecyclerView()
    {
        // We don't want to show an ad if we removed it.
        int[] adNativePositions = AppPreferences.INSTANCE.getBoolean("pref_key_no_ad_flag", true) ?
                new int[0] : new int[]{1};

        // The flag defaults to true, so with no stored value the ad positions array is empty; only
        // a stored false passes position 1 as the single ad position.
        adapter = new NotificationListAdapter(this, adNativePositions);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        new ItemTouchHelper(touchCallback).attachToRecyclerView(recyclerView);
    }

    private void loadNotifications()
    {
        List<MutedNotification> notifications = hiddenNotificationStore.getNotifications();
        // An empty list swaps in the empty screen before the adapter is filled.
        updateEmptyState(notifications.size() == 0);
        adapter.setNotifications(notifications);
    }

    private void setupToolbar()
    {
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getString(R.string.hidden_notifications_title));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public void onNotificationAdded(MutedNotification notification)
    {
        adapter.addNotification(notification, getResources());
        // Any added entry hides the empty screen again.
        updateEmptyState(false);
    }

    @Override
    public void onNotificationsCleared()
    {
        // Only this callback shows the empty screen, and adding an entry hides it. Removing entries
        // leaves it as it is.
        adapter.clearNotifications();
        updateEmptyState(true);
    }

    @Override
    public void onNotificationRemoved(MutedNotification notification)
    {
        adapter.removeNotification(notification);
    }

    private static class SwipeRemoveCallback extends SwipeDismissCallback
    {

        SwipeRemoveCallback(MutedNotificationHolderActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
        {
            int position = viewHolder.getAdapterPosition();
            MutedNotification notification = activity.adapter.getItem(position);
            // With more than one entry, only the swiped one is removed. For the last one clearAll
            // is used instead, because only the cleared callback shows the empty screen.
            if(activity.adapter.getNotificationCount() > 1)
                activity.hiddenNotificationStore.removeNotification(activity.getApplicationContext(), notification);
            else
                activity.hiddenNotificationStore.clearAll(activity);
        }

        final MutedNotificationHolderActivity activity;
    }

    private static class ClearAllAnimationListener extends AnimationEndListener
    {

        ClearAllAnimationListener(MutedNotificationHolderActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onAnimationEnd(Animation animation)
        {
            // Clearing waits for the end of the slide animation so the list moves out before it is
            // emptied.
            activity.hiddenNotificationStore.clearAll(activity);
        }

        final MutedNotificationHolderActivity activity;
    }
}
