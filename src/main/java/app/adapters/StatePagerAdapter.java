package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.a0_2;
import androidx.fragment.app.w0_2;
import androidx.fragment.app.x0_2;

import java.util.ArrayList;

import pager.BasePagerAdapter;

/**
 * Fragment pager adapter. Work from destroyItem calls in one update pass is gathered into a single
 * transaction, which finishUpdate ends.
 */
public final class StatePagerAdapter extends BasePagerAdapter {
    public a0_2 currentFragment;
    public androidx.fragment.app.a_2 currentTransaction;
    public final int behavior;
    public final ArrayList fragments;
    public boolean inTransaction;
    public final w0_2 fragmentManager;

    public StatePagerAdapter(x0_2 fragmentManager, ArrayList fragments) {
        this.currentTransaction = null;
        this.currentFragment = null;
        this.fragmentManager = fragmentManager;
        this.behavior = 1;
        this.fragments = fragments;
    }

    @Override
    public final void destroyItem(a0_2 fragment) {
        // The transaction is created on the first destroyItem of a pass, and later calls reuse it.
        if (this.currentTransaction == null) {
            w0_2 fragmentManager = this.fragmentManager;
            this.currentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        }
        this.currentTransaction.f(fragment);
        // A destroyed fragment is no longer kept as the current one.
        if (fragment.equals(this.currentFragment)) {
            this.currentFragment = null;
        }
    }

    @Override
    public final void finishUpdate() {
        androidx.fragment.app.a_2 fragmentTransaction = this.currentTransaction;
        if (fragmentTransaction != null) {
            // Commit the pending transaction immediately, unless a commit is already running
            if (!this.inTransaction) {
                try {
                    // The flag is set before the commit and reset in finally, so an exception
                    // cannot leave it stuck on true.
                    this.inTransaction = true;
                    if (fragmentTransaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    fragmentTransaction.h = false;
                    fragmentTransaction.q.y(fragmentTransaction, true);
                } finally {
                    this.inTransaction = false;
                }
            }
            // The transaction is dropped even when the commit was skipped. The next destroyItem
            // starts a new one.
            this.currentTransaction = null;
        }
    }

    @Override
    public final void startUpdate(ViewGroup container) {
        // -1 is View.NO_ID. A container without an id fails here, before any item work begins.
        if (container.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
