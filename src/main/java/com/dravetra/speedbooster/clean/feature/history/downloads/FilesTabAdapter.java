/*
 * Supplies the four tabs of the downloaded-files pager, which are all, media, documents and other,
 * in the same order for titles and fragments. getItem creates a new fragment for a position.
 * instantiateItem records whatever fragment the FragmentPagerAdapter base returns in
 * fragmentCache, and destroyItem drops that entry, so the cache holds the fragments that are
 * currently attached.
 */
package com.dravetra.speedbooster.clean.feature.history.downloads;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SimpleArrayMap;
import android.view.ViewGroup;

import com.dravetra.speedbooster.clean.R;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.AllFilesFragment;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.DocumentFilesFragment;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.DownloadsBaseFragment;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.MediaFilesFragment;
import com.dravetra.speedbooster.clean.feature.history.downloads.fragment.OtherFilesFragment;

public class FilesTabAdapter extends FragmentPagerAdapter{
    /**
     * The titles are resolved once from resources, and each index matches the case with the same
     * number in getItem.
     */
    private final String[] tabTitles;

    /**
     * Keyed by page position and sized for the four pages.
     */
    private final SimpleArrayMap<Integer, DownloadsBaseFragment> fragmentCache = new SimpleArrayMap<>(4);

    public FilesTabAdapter(Context context, FragmentManager fm) {
        super(fm);
        tabTitles = new String[]{
                context.getResources().getString(R.string.history_clean_dlfiles_all_type),
                context.getResources().getString(R.string.history_clean_dlfiles_media_type),
                context.getResources().getString(R.string.history_clean_dlfiles_documents_type),
                context.getResources().getString(R.string.history_clean_dlfiles_other_type)
        };
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentCache.remove(position);
    }

    @Override
    public int getCount() {
        // This count must match the length of tabTitles and the cases in getItem, since any other
        // position makes getItem return null.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        DownloadsBaseFragment fragment = null;
        switch (position) {
            case 0:
                fragment = new AllFilesFragment();
                break;
            case 1:
                fragment = new MediaFilesFragment();
                break;
            case 2:
                fragment = new DocumentFilesFragment();
                break;
            case 3:
                fragment = new OtherFilesFragment();
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base class may hand back a fragment the FragmentManager already holds instead of
        // calling getItem, so caching here records both new and reused fragments.
        DownloadsBaseFragment fragment = (DownloadsBaseFragment) super.instantiateItem(container, position);
        fragmentCache.put(position, fragment);
        return fragment;
    }
}
