// Stand-in for Material's CollapsingToolbarLayout with its package-private last insets (C).
package viewcompat;

import android.content.Context;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public class InsetsToolbarLayout extends CollapsingToolbarLayout {
    public WindowInsetsCompat C;

    public InsetsToolbarLayout(Context context) {
        super(context);
    }
}
