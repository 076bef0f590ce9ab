/*
 * Serves a fixed list of fragments to a ViewPager; the order of addFragments calls is the page
 * order. Each live page's fragment is also recorded in a static map keyed by position. Test code
 * reaches pages through that map without holding the adapter.
 */
package com.renvotix.puransik.viewpager;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages over the fragments given to addFragments, in that order. The fragment made for each
 * position is kept while its page exists, so getRegisteredFragment can hand it out.
 */
public class MyPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Static, so it is shared by every adapter and outlives any one of them; entries are keyed
     * only by position.
     */
    private static SparseArray<Fragment> registeredFragments = new SparseArray<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    public MyPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Throws IndexOutOfBoundsException for a position past the added fragments.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The base class may hand back a fragment it already holds rather than calling getItem.
        // Recording what it returns keeps the map pointing at the fragment actually shown, even
        // after a rebuild.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The entry is dropped as the page goes, so getRegisteredFragment returns null for pages
        // not currently created.
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public static Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
