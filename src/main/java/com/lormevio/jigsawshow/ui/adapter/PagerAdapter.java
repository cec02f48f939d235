/*
 * Serves a fixed list of fragments to a ViewPager, with tab titles from a parallel list of
 * FilterEntity items. It also makes notifyDataSetChanged rebuild every page instead of keeping the
 * existing ones.
 */
package com.lormevio.jigsawshow.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lormevio.jigsawshow.entity.FilterEntity;

import java.util.ArrayList;

public class PagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<FilterEntity> filters;
    /**
     * Number of upcoming getItemPosition calls that still answer POSITION_NONE.
     */
    private int forceRefreshCount;

    public PagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<FilterEntity> filters) {
        super(fm);
        this.fragments = fragments;
        this.filters = filters;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags fragments by this id. A different fragment instance at the
        // same position therefore gets a new tag and is added instead of the old one being reused.
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, each of the next getCount calls answers POSITION_NONE, so
        // ViewPager drops and re-creates those pages. Later calls fall back to the default.
        if(forceRefreshCount > 0){
            forceRefreshCount --;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // filters must have an entry for every fragment position.
        return filters.get(position).title;
    }

    @Override
    public void notifyDataSetChanged() {
        // Set before super, because super makes ViewPager query getItemPosition for its current
        // pages.
        forceRefreshCount = getCount();
        super.notifyDataSetChanged();
    }
}
