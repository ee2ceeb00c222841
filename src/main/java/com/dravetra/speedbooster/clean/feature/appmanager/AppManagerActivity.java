/*
 * Shows the app manager screen: a tabbed ViewPager of app fragments, a toolbar with a sort menu,
 * and a frame for the selected fragment's action view. onCreate loads the saved sort mode before
 * building the adapter, so the adapter starts with it. Picking a new mode saves it, posts a
 * SortConfig event and updates the adapter. Selecting a page swaps in that fragment's action view
 * and resets the fragment.
 */
package com.dravetra.speedbooster.clean.feature.appmanager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.adapter.AppFragmentPagerAdapter;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.AppBaseFragment;
import com.dravetra.speedbooster.clean.ui.base.BaseActivity;
import com.cocosw.bottomsheet.BottomSheet;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import unnamed.AppPreferences;
import org.greenrobot.eventbus.EventBus;
import unnamed.FontHelper;
import unnamed.PagerUpdateListener;
import unnamed.SortConfig;
import unnamed.SortMode;
import unnamed.TypefaceManager;

public class AppManagerActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.app_manager_tab_layout)
    public SmartTabLayout smartTabLayout;
    @BindView(R.id.app_manager_view_pager)
    public ViewPager mViewPager;
    /**
     * Holds at most one view at a time: the action view of the current page.
     */
    @BindView(R.id.fragment_action_layout)
    public FrameLayout fragmentActionLayout;

    AppFragmentPagerAdapter pagerAdapter;
    /**
     * Loaded from preferences in loadSortMode and replaced by setSortMode; it is null until
     * onCreate runs.
     */
    private SortMode sortMode;

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // announceForAccessibility exists only from API 16 on, so older devices skip the
            // spoken page title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                smartTabLayout.announceForAccessibility(pagerAdapter.getPageTitle(position).toString());
            }
            showFragmentView(position);
            refreshFragment(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * When the adapter has no fragment for the position, nothing is reset.
     */
    private void refreshFragment(int position) {
        AppBaseFragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            fragment.onReset();
        }
    }

    private void showFragmentView(int position) {
        // Clearing first keeps the previous page's action view from staying next to the new one;
        // if the new page has no fragment or no view, the frame stays empty.
        fragmentActionLayout.removeAllViews();
        AppBaseFragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            View view = fragment.getActionView();
            if (view != null) {
                fragmentActionLayout.addView(view);
            }
        }
    }

    private void setupViewPager() {
        pagerAdapter = new AppFragmentPagerAdapter(getSupportFragmentManager(), getBaseContext());
        // The adapter gets the loaded sort mode before it is attached to the pager.
        pagerAdapter.setSortType(sortMode);
        // Puts the current page's action view in place once the adapter reports a refresh, then
        // calls clearListener. The first refresh comes while the pager measures, so the view is
        // added after that pass; added during it, it would stay unmeasured and unseen.
        pagerAdapter.setListener(new PagerUpdateListener() {
            @Override
            public void onUpdateFinished() {
                mViewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        showFragmentView(mViewPager.getCurrentItem());
                    }
                });
                // Clearing the listener makes this happen once; later refreshes do not add the
                // action view again, because page changes handle that.
                pagerAdapter.clearListener();
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one in memory, instead of the default
        // of one.
        mViewPager.setOffscreenPageLimit(2);
        setupTabLayout();
    }

    private void setupTabLayout() {
        smartTabLayout.setCustomTabView(R.layout.layout_tab_indicator, android.R.id.text1);
        smartTabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black_color));
        smartTabLayout.setViewPager(mViewPager);
        // Page changes are heard through the tab layout, because setViewPager makes it the pager's
        // listener and it forwards the events here.
        smartTabLayout.setOnPageChangeListener(pageChangeListener);
    }

    private void setupToolbar() {
        // The toolbar's own title is hidden, and a separate TextView with a custom font shows the
        // text.
        setSupportActionBar(mToolbar);
        mToolbarTitle.setText(getString(R.string.common_app));
        FontHelper.applyFont(mToolbarTitle, TypefaceManager.getInstance(this).getProximaFonts());
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    private void showSortMenu() {
        new BottomSheet.Builder(this, R.style.BottomSheet_Dialog_Dark)
                .sheet(R.menu.menu_bottomsheet_sort)
                .listener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the id of the tapped menu item; ids not listed leave the sort
                        // mode unchanged.
                        switch (which) {
                            case R.id.name:
                                setSortMode(SortMode.SORT_BY_NAME);
                                break;
                            case R.id.date:
                                setSortMode(SortMode.SORT_BY_DATE);
                                break;
                            case R.id.size:
                                setSortMode(SortMode.SORT_BY_SIZE);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
    }

    private void setSortMode(SortMode sortMode) {
        // Order: the field first, then preferences, then the event for listeners elsewhere, then
        // the adapter. The saved name is what loadSortMode reads on the next start.
        this.sortMode = sortMode;
        AppPreferences.INSTANCE.putString("pref_key_sort_mode_string", this.sortMode.name());
        EventBus.getDefault().post(new SortConfig(sortMode));
        pagerAdapter.setSortType(this.sortMode);
    }

    private void loadSortMode() {
        String name = AppPreferences.INSTANCE.getString("pref_key_sort_mode_string", SortMode.SORT_BY_NAME.name());
        // valueOf needs the stored text to match a SortMode constant exactly; setSortMode writes
        // name(), and SORT_BY_NAME is used when nothing is saved.
        sortMode = SortMode.valueOf(name);
    }

    public static Intent intentOf(Context context) {
        // An explicit intent for this screen, with no extras.
        return new Intent(context, AppManagerActivity.class);
    }

    public static void startActivity(Context context) {
        context.startActivity(intentOf(context));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_app_manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupScreen();
    }

    private void setupScreen() {
        // loadSortMode must run first, because setupViewPager hands sortMode to the adapter.
        loadSortMode();
        setupViewPager();
        setupToolbar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_manager, menu);
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This item opens the sort bottom sheet and consumes the event; other items, such as
            // home-as-up, go to the superclass.
            case R.id.item:
                showSortMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
