/*
 * Shows each ImgItem of the list it is given as one row with its title and saved time. The list is
 * read live on every bind and count, so a caller that changes it must notify the adapter, as
 * LoadItemsTask does.
 */
package helpers;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordero.ocr.textscanner.R;

import java.util.List;

import history.ImgItem;

/** The saved-scan list: one row per scan with its title and date. */
public class ScanListAdapter extends RecyclerView.Adapter<ScanListAdapter.ScanHolder> {
    public List items;

    public ScanListAdapter(List items) {
        this.items = items;
    }

    /**
     * Row views are looked up once per holder, so binding a recycled row only sets text.
     */
    public static class ScanHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;

        public ScanHolder(View view) {
            super(view);
            title = view.findViewById(R.id.scan_title);
            date = view.findViewById(R.id.scan_date);
        }
    }

    @Override
    public ScanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScanHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_scan, parent, false));
    }

    @Override
    public void onBindViewHolder(ScanHolder holder, int position) {
        ImgItem item = (ImgItem) items.get(position);
        holder.title.setText(item.title);
        // The ms time renders as year-month-day and 24-hour hours:minutes in the device's time
        // zone.
        holder.date.setText(DateFormat.format("yyyy-MM-dd HH:mm", item.date));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
