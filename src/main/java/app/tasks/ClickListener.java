package app.tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dordero.ocr.textscanner.ui.about.AboutFragment;

/**
 * AboutFragment's developer logo (kind 6): opens the remote-config LOGO_URL that the fragment
 * keeps in title.
 */
public final class ClickListener implements View.OnClickListener {
    public final AboutFragment fragment;
    public final int kind;

    public ClickListener(AboutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.title)));
    }
}
