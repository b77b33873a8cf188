package com.fd.baselib.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Shows the fragments of list, which callers change directly and then notify. A page's item id is
 * its fragment's identity, so it stays with the page when an earlier page is removed;
 * FragmentStateAdapter tags each shown fragment "f" + that id.
 */
public class BasePager2Adapter extends FragmentStateAdapter {
    private final List<Fragment> list;

    public BasePager2Adapter(@NonNull FragmentActivity activity, @NonNull List<Fragment> list) {
        super(activity);
        this.list = list;
    }

    public List<Fragment> getList() {
        return list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).hashCode();
    }

    @Override
    public boolean containsItem(long itemId) {
        for (Fragment fragment : list) {
            if (fragment.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }
}
