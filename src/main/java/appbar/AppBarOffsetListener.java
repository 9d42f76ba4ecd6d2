package appbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Offset listener of a screen's collapsing app bar; it keeps no state of its own.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final Object owner;
    public final int kind;

    public AppBarOffsetListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }
}
