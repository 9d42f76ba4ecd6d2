/*
 * Builds the home screen's bottom sheet in code as one padded text item. Tapping it hands the
 * hosting HomeActivity to HomeClickListener 2.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dordero.ocr.textscanner.HomeActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The home screen's top menu. Its one item shares the app (HomeClickListener 2).
 */
public final class HomeBottomSheet extends BottomSheetDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView shareApp = new TextView(requireContext());
        shareApp.setText("Share App");
        shareApp.setTextSize(18);
        // Converts 24 dp to pixels; at a density of 2.0 this gives 48 px on every side.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        shareApp.setPadding(padding, padding, padding, padding);
        shareApp.setOnClickListener(new HomeClickListener((HomeActivity) requireActivity(), 2));
        return shareApp;
    }
}
