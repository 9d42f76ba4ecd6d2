// Stand-in for Navigation UI's internal helpers (matchDestination, findBottomSheetBehavior).
package navui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import navigation.RouteController;

public final class NavHelpers {
    public static boolean matchesDestination(RouteController.Node destination, int id) {
        for (RouteController.Node node = destination; node != null; node = node.parent) {
            if (node.id == id) {
                return true;
            }
        }
        return false;
    }

    public static BottomSheetBehavior<?> findBottomSheet(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
            return behavior instanceof BottomSheetBehavior ? (BottomSheetBehavior<?>) behavior : null;
        }
        ViewParent parent = view.getParent();
        return parent instanceof View ? findBottomSheet((View) parent) : null;
    }
}
