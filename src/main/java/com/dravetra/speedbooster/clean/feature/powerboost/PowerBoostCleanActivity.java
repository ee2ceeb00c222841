/*
 * Runs a power-boost pass with ForceStopManager while a full-screen overlay view sits in its own
 * window, then shows how many apps were stopped and how much memory was freed, along with a
 * suggestions fragment. On a fresh start, onCreate adds the overlay, registers cleanListener and
 * starts the manager 500 ms later. The listener adds up each reported app, and on finish or
 * interrupt onBoostFinished switches the toolbar, writes the result texts, reveals the fragment
 * and removes the overlay 500 ms later. On recreation the saved tallies are restored and the
 * result shows at once, with no new run.
 */
package com.dravetra.speedbooster.clean.feature.powerboost;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.suggestions.FeatureSuggestionsFragment;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;

import unnamed.AppPreferences;
import unnamed.ColorUtils;
import unnamed.FileSizeFormatter;
import unnamed.FontHelper;
import unnamed.ForceStopListener;
import unnamed.ForceStopManager;
import unnamed.InteractionListener;
import unnamed.MemoryUtils;
import unnamed.RunningApp;
import unnamed.ScreenType;
import unnamed.TypefaceManager;

public class PowerBoostCleanActivity extends BaseActivity
{
    /**
     * Wraps the caller's extras; the no-animation flag suppresses the system transition when the
     * screen opens.
     */
    private static Intent createIntent( Context context, Bundle bundle )
    {
        final Intent intent = new Intent( context, PowerBoostCleanActivity.class );
        intent.putExtras( bundle );
        intent.addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION );
        return intent;
    }

    private FeatureSuggestionsFragment suggestionsFragment;

    private PowerBoostAnimationView animationView;
    /**
     * Read from the "total_apps_to_boost" extra and handed to the overlay; stays 0 when the intent
     * carries no extras.
     */
    private int totalAppsToBoost;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView( R.id.toolbar_title )
    public TextView mToolbarTitle;
    @BindView(R.id.memory_com_title)
    public TextView titleTextView;
    @BindView(R.id.memory_com_amount)
    public TextView amountTextView;

    /**
     * Shared singleton, assigned in onCreate before the listener is registered or any stop request
     * can reach it.
     */
    ForceStopManager cleaner;
    /**
     * Tallies filled by cleanListener, written to the instance-state bundle and read back on
     * recreation; memoryFreed is the sum of getMemoryBytes over each reported app.
     */
    int stoppedAppCount;
    long memoryFreed;
    /**
     * Both onFinished and onInterrupted lead to the same result path. onAppStarted only adds to
     * the tallies.
     */
    private ForceStopListener cleanListener = new ForceStopListener()
    {
        @Override
        public void onFinished()
        {
            PowerBoostCleanActivity.this.onBoostFinished();
        }

        @Override
        public void onAppStarted( RunningApp app )
        {
            // Each onAppStarted call counts once, so the tally is the number of callbacks
            // received, not a distinct-app count.
            stoppedAppCount++;
            memoryFreed += app.getMemoryBytes();
        }

        @Override
        public void onInterrupted()
        {
            PowerBoostCleanActivity.this.onBoostFinished();
        }
    };

    /**
     * isMemory picks the toolbar background: true from onCreate while boosting, false from
     * onBoostFinished for the result. The title and Up arrow are set the same way in both cases.
     */
    private void setupToolbar( final boolean isMemory )
    {
        setSupportActionBar( mToolbar );
        if ( isMemory )
        {
            mToolbar.setBackground( ContextCompat.getDrawable( this, R.drawable.bg_toolbar_memory ) );
        }
        else
        {
            mToolbar.setBackground( ContextCompat.getDrawable( this, R.drawable.bg_toolbar_feature ) );
        }
        mToolbarTitle.setText( ColorUtils.getString( this, R.string.power_boost_toolbar_title ) );
        FontHelper.applyFont( mToolbarTitle, TypefaceManager.getInstance( this ).getProximaFonts() );

        // Show the Up button in the action bar.
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title and Up settings are only applied when
        // a bar exists.
        if ( actionBar != null )
        {
            actionBar.setDisplayShowTitleEnabled( false );
            actionBar.setDisplayHomeAsUpEnabled( true );
            actionBar.setHomeAsUpIndicator( R.drawable.ic_back );
        }
    }

    private void readIntentExtras()
    {
        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if ( extras != null )
        {
            totalAppsToBoost = extras.getInt( "total_apps_to_boost" );
        }
    }

    /**
     * The overlay is built on every create, even on recreation, because the restore branch and
     * onDestroy call clearListener on it; it is only added to a window on a fresh start.
     */
    private void setupAnimationView()
    {
        animationView = new PowerBoostAnimationView( this );
        // Top padding equal to the status bar height keeps the overlay content below the status
        // bar, since its window covers the whole screen.
        animationView.setPadding( 0, getStatusBarHeight(), 0, 0 );
        animationView.setTotalBoostedAppCount( totalAppsToBoost );
        // A stop request from the overlay goes straight to the shared manager.
        animationView.setInteractionListener( new InteractionListener()
        {
            @Override
            public void onStopRequested()
            {
                cleaner.stop();
            }
        } );
    }

    private void addAnimationView()
    {
        // Full-screen toast-type window that takes no focus and is not touch-modal, so key events
        // go to the windows behind it; FLAG_DIM_BEHIND darkens what lies underneath.
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.TYPE_TOAST,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            PixelFormat.OPAQUE );
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        final WindowManager windowManager = (WindowManager) getSystemService( Context.WINDOW_SERVICE );
        windowManager.addView( animationView, layoutParams );
    }

    /**
     * Checks attachment first because WindowManager.removeView throws for a view it does not hold,
     * which is the case on a recreated instance or when onDestroy follows the delayed removal.
     */
    final void removeAnimationView()
    {
        if ( animationView != null && ViewCompat.isAttachedToWindow( animationView ) )
        {
            final WindowManager windowManager = (WindowManager) getSystemService( Context.WINDOW_SERVICE );
            windowManager.removeView( animationView );
        }
    }

    /**
     * The fragment is attached hidden from the start so it only needs a show transaction once the
     * result is ready.
     */
    private void setupSuggestionsFragment()
    {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace( R.id.fragment_container, suggestionsFragment );
        transaction.hide( suggestionsFragment );
        transaction.commit();
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.activity_memory_clean;
    }

    /**
     * Worked example: memoryFreed 536870912 with getTotalMemory 2147483648 gives 0.25, so percent
     * is 25. The double cast keeps the fraction from being truncated before the multiply.
     */
    private void updateResultTexts()
    {
        TypefaceManager.applyRobotoLight( getAssets(), titleTextView, amountTextView );
        titleTextView.setText( getString( R.string.power_boost_complete_closed_app_count, stoppedAppCount ) );
        final String freedMemory = FileSizeFormatter.formatSize( this, memoryFreed );
        final int percent = (int) Math.round( (double) memoryFreed / MemoryUtils.getTotalMemory() * 100.0D );
        amountTextView.setText( getString( R.string.memory_complete_amount, freedMemory, percent ) );
    }

    /**
     * Removes the listener first so later callbacks no longer reach this instance.
     * commitAllowingStateLoss lets the show go through even if the callback arrives after the
     * state has been saved.
     */
    final void onBoostFinished()
    {
        setupToolbar( false );
        cleaner.removeListener( cleanListener );
        updateResultTexts();

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show( suggestionsFragment );
        transaction.commitAllowingStateLoss();
        suggestionsFragment.registerLayoutListener();

        // Starts this class again with CLEAR_TOP, clearing any activity stacked above it in the
        // task, without a transition.
        startActivity( new Intent( this, PowerBoostCleanActivity.class )
            .addFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION )
            .addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP ) );

        // The overlay stays for 500 ms after the result is set. removeAnimationView's attachment
        // check covers the case where it is already gone.
        new Handler().postDelayed( new Runnable()
        {
            @Override
            public void run()
            {
                removeAnimationView();
            }
        }, 500 );
    }

    /**
     * Public entry point; the count travels under the same key that readIntentExtras reads.
     */
    public static void startActivity( final Context context, final int totalAppsToBoost )
    {
        Bundle bundle = new Bundle();
        bundle.putInt( "total_apps_to_boost", totalAppsToBoost );
        context.startActivity( createIntent( context, bundle ) );
    }

    /**
     * Looks up the platform's status_bar_height dimen by name; getIdentifier returns 0 when it is
     * absent, and then the result stays 0.
     */
    public int getStatusBarHeight()
    {
        int result = 0;
        int resourceId = getResources().getIdentifier( "status_bar_height", "dimen", "android" );
        if ( resourceId > 0 )
        {
            result = getResources().getDimensionPixelSize( resourceId );
        }
        return result;
    }

    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        readIntentExtras();
        setupAnimationView();
        setupToolbar( true );

        suggestionsFragment = FeatureSuggestionsFragment.newInstance(
            AppPreferences.INSTANCE.getBoolean( "pref_key_no_ad_flag", true ), ScreenType.POWER_BOOST );
        setupSuggestionsFragment();
        cleaner = ForceStopManager.getInstance();
        // Only a fresh start adds the overlay and starts a run. The listener is registered before
        // the delayed start, so it is in place for the first callback.
        if ( savedInstanceState == null )
        {
            addAnimationView();
            cleaner.addListener( cleanListener );
            new Handler().postDelayed( new Runnable()
            {
                @Override
                public void run()
                {
                    cleaner.start( PowerBoostCleanActivity.this );
                }
            }, 500 );
        }
        else
        {
            // The restore branch rebuilds the result screen from the saved tallies. The toolbar
            // keeps the memory background set just above.
            stoppedAppCount = savedInstanceState.getInt( "stopped_app_count" );
            memoryFreed = savedInstanceState.getLong( "state_mb_freed" );
            updateResultTexts();

            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.show( suggestionsFragment );
            transaction.commitAllowingStateLoss();

            // No run belongs to this instance, so the overlay's stop callback is detached.
            animationView.clearListener();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Detaches the overlay callback and this listener, then stops the shared manager's current
        // run, if any. The overlay window is removed last, guarded by the attachment check.
        animationView.clearListener();
        cleaner.removeListener( cleanListener );
        cleaner.stop();

        cleanListener = null;
        removeAnimationView();

    }

    @Override
    public void onSaveInstanceState( Bundle outState )
    {
        // These keys must match the ones read in onCreate's restore branch.
        outState.putInt( "stopped_app_count", stoppedAppCount );
        outState.putLong( "state_mb_freed", memoryFreed );
        super.onSaveInstanceState( outState );
    }
}
