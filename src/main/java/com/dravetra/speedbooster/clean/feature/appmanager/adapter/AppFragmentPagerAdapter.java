/*
 * Supplies a ViewPager with three fragment pages (installed, pre-installed and APK), titled from
 * string resources in that order. Pages are created with the current sort type. Each page the
 * pager instantiates is cached by position until it is destroyed, so getFragment returns the live
 * fragment or null. After each pager update finishes, the listener, if set, is notified.
 */
package com.dravetra.speedbooster.clean.feature.appmanager.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SimpleArrayMap;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.ApkFragment;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.AppBaseFragment;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.InstalledFragment;
import com.dravetra.speedbooster.clean.feature.appmanager.fragment.PreInstalledFragment;

import unnamed.PagerUpdateListener;
import unnamed.SortMode;

public class AppFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Only pages created later by getItem receive a new value; pages that already exist keep the
     * sort type they were made with.
     */
    private SortMode sortType = SortMode.SORT_BY_NAME;
    private final String[] titles;
    /**
     * Position-to-fragment cache sized for the three pages.
     */
    private final SimpleArrayMap<Integer, AppBaseFragment> fragmentCache = new SimpleArrayMap<>(3);
    private PagerUpdateListener listener;

    public AppFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        titles = new String[]{
                context.getString(R.string.app_manager_title_installed),
                context.getString(R.string.app_manager_title_pre_installed),
                context.getString(R.string.app_manager_title_apk),
        };
    }

    public AppBaseFragment getFragment(int position) {
        return fragmentCache.get(position);
    }

    public void clearListener() {
        listener = null;
    }

    public void setSortType(SortMode sort) {
        sortType = sort;
    }

    public void setListener(PagerUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
     * position; positions outside 0 to 2 yield null.
     */
    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = InstalledFragment.newInstance(sortType);
                break;
            case 1:
                fragment = PreInstalledFragment.newInstance(sortType);
                break;
            case 2:
                fragment = ApkFragment.newInstance(sortType);
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns either a fragment the FragmentManager reattached or a new one from
        // getItem, so caching here catches both; the cast requires every page to be an
        // AppBaseFragment.
        AppBaseFragment fragment = (AppBaseFragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropped so getFragment never hands out a fragment whose page was destroyed.
        fragmentCache.remove(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Order must match getItem's cases; a position outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        return titles[position];
    }

    @Override
    public int getCount() {
        // Must agree with the titles array and getItem's cases.
        return 3;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // super commits the pending fragment transaction first, so the listener runs with the
        // pages in place.
        super.finishUpdate(container);

        if (listener != null) {
            listener.onUpdateFinished();
        }
    }
}
