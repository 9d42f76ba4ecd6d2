/*
 * Pages through a fixed list of fragments, returning each one by position and reporting the list
 * size as the page count. Removals are queued on a single transaction opened on first use.
 * finishUpdate commits that transaction at once and then drops it.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public final class StatePagerAdapter extends FragmentStatePagerAdapter {
    public Fragment currentFragment;
    public FragmentTransaction currentTransaction;
    public final int behavior;
    /**
     * This is a raw list and getItem casts each element, so it must hold only Fragment objects.
     */
    public final ArrayList fragments;
    public boolean inTransaction;
    public final FragmentManager fragmentManager;

    public StatePagerAdapter(FragmentManager fragmentManager, ArrayList fragments) {
        // Behavior 1 is the library's mode that resumes only the current fragment; the same value
        // is kept in behavior.
        super(fragmentManager, 1);
        this.currentTransaction = null;
        this.currentFragment = null;
        this.fragmentManager = fragmentManager;
        this.behavior = 1;
        this.fragments = fragments;
    }

    public final void destroyItem(Fragment fragment) {
        if (this.currentTransaction == null) {
            this.currentTransaction = this.fragmentManager.beginTransaction();
        }
        this.currentTransaction.remove(fragment);
        // The current fragment is forgotten when it is the one removed, so no reference to it is
        // kept.
        if (fragment.equals(this.currentFragment)) {
            this.currentFragment = null;
        }
    }

    public final void finishUpdate() {
        FragmentTransaction fragmentTransaction = this.currentTransaction;
        if (fragmentTransaction != null) {
            // Commit the pending transaction immediately, unless a commit is already running
            if (!this.inTransaction) {
                try {
                    this.inTransaction = true;
                    // This commits synchronously and does not throw when the activity's state has
                    // already been saved.
                    fragmentTransaction.commitNowAllowingStateLoss();
                } finally {
                    this.inTransaction = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID; the pager container must have an id, or paging stops here with an
        // exception.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
