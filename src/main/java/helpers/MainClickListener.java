/*
 * Handles MainActivity's two click kinds: kind 0 opens the navigation drawer from its start edge,
 * and any other kind shows a two-item chooser whose first item launches the camera and whose
 * second opens the gallery picker.
 */
package helpers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.dordero.ocr.textscanner.MainActivity;

/** MainActivity's clicks: 0 the menu button opens the drawer, 1 the FAB offers camera or gallery. */
public class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.drawerLayout.openDrawer(GravityCompat.START);
        } else {
            new AlertDialog.Builder(activity)
                    .setItems(new String[]{"Camera", "Gallery"}, (dialog, which) -> {
                        // which is the tapped item's index in the array above, so reordering the
                        // labels means reordering this test.
                        if (which == 0) activity.launchCameraWithProvider();
                        else activity.openGalleryPicker();
                    })
                    .show();
        }
    }
}
