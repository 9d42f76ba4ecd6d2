/*
 * Opens a tapped saved scan. The row's position indexes MainActivity.items, whose order matches
 * the list because the adapter is built on that same list, and the scan's image file goes to
 * CroppingActivity as a file Uri in the intent's data.
 */
package helpers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dordero.ocr.textscanner.CroppingActivity;
import com.dordero.ocr.textscanner.MainActivity;

import java.io.File;

import history.ImgItem;
import listeners.RecyclerItemClickListener;

/** The saved-scan list's item click (kind 18): opens the scan's image in CroppingActivity. */
public final class SavedScanClickListener implements RecyclerItemClickListener.OnItemClickListener {
    public final int kind;
    public final MainActivity activity;

    public SavedScanClickListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        ImgItem item = (ImgItem) activity.items.get(position);
        Intent intent = new Intent(activity, CroppingActivity.class);
        intent.setData(Uri.fromFile(new File(item.path)));
        activity.startActivity(intent);
    }
}
