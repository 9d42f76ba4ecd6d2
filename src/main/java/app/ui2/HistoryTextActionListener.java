/*
 * Acts on the text of a TextView from HistoryActivity's dialogs, with the action code given at
 * construction choosing what happens. The text is opened as a link, copied to the clipboard,
 * shared through a chooser, or sent as a query to a web, shopping or store search. Some branches
 * then dismiss renameDialog, shareDialog or detailDialog. Several codes run the same branch: 0 to
 * 2 open a link, 3, 6, 10 and 12 copy, 4, 9 and the default share, and 5 and 7 run a shopping
 * search.
 */
package app.ui2;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dordero.ocr.textscanner.HistoryActivity;

public final class HistoryTextActionListener implements View.OnClickListener {
    public final int action;
    public final HistoryActivity activity;
    /**
     * The text is read at click time, not at construction, so whatever the view shows when clicked
     * is what gets used.
     */
    public final TextView textView;

    public HistoryTextActionListener(HistoryActivity activity, TextView textView, int action) {
        this.action = action;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The link opens only if "www" or "http" appears anywhere in the text. Otherwise
                // the click does nothing and the dialog stays open. Text that no app can open as a
                // link, such as one without a scheme, gets a toast and the dialog stays open.
                if (textView.getText().toString().contains("www") || textView.getText().toString().contains("http")) {
                    // A sentence that merely contains www passes the check above, yet the whole
                    // text, spaces included, is parsed as the URI with no trimming.
                    Intent open = new Intent("android.intent.action.VIEW");
                    open.setData(Uri.parse(textView.getText().toString()));
                    try {
                        activity.startActivity(open);
                        activity.renameDialog.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No app found to open the link", 0).show();
                    }
                }
                break;
            case 1:
                if (textView.getText().toString().contains("www") || textView.getText().toString().contains("http")) {
                    Intent open2 = new Intent("android.intent.action.VIEW");
                    open2.setData(Uri.parse(textView.getText().toString()));
                    try {
                        activity.startActivity(open2);
                        activity.renameDialog.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No app found to open the link", 0).show();
                    }
                }
                break;
            case 2:
                if (textView.getText().toString().contains("www") || textView.getText().toString().contains("http")) {
                    Intent open3 = new Intent("android.intent.action.VIEW");
                    open3.setData(Uri.parse(textView.getText().toString()));
                    try {
                        activity.startActivity(open3);
                        activity.renameDialog.dismiss();
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No app found to open the link", 0).show();
                    }
                }
                break;
            case 3:
                // Empty text only gives a toast. Otherwise the device vibrates and the text
                // becomes the primary clip under the label "TextScan", replacing the previous
                // clip.
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "No Text Found", 0).show();
                } else {
                    activity.vibrate(activity);
                    ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                    Toast.makeText(activity, "Copied to Clipboard", 0).show();
                }
                break;
            case 4:
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(activity, "No Text Found", 0).show();
                } else {
                    activity.vibrate(activity);
                    // ACTION_SEND with type text/plain is wrapped in createChooser, so the user
                    // picks the receiving app on each share.
                    Intent share = new Intent();
                    share.setAction("android.intent.action.SEND");
                    share.putExtra("android.intent.extra.TEXT", textView.getText().toString());
                    share.setType("text/plain");
                    // No dialog is dismissed in the share branches, so the dialog stays open
                    // behind the chooser.
                    activity.startActivity(Intent.createChooser(share, "Share"));
                }
                break;
            case 5:
                // Empty text does nothing here, with no toast, unlike the copy and share branches.
                if (textView.getText().toString().length() > 0) {
                    // Uri.encode escapes the text for the query, so "red shoes & bag" becomes
                    // "red%20shoes%20%26%20bag" and spaces or ampersands cannot split the
                    // parameter. tbm=shop asks Google Search for its shopping results.
                    Uri uri = Uri.parse("https://www.google.com/search?tbm=shop&q=" + Uri.encode(textView.getText().toString()));
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    activity.startActivity(intent);
                    // shareDialog is dismissed only after startActivity returns; if that call
                    // throws, the dialog stays open.
                    activity.shareDialog.dismiss();
                }
                break;
            case 6:
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(activity.getApplicationContext(), "No Text Found", 0).show();
                } else {
                    activity.vibrate(activity);
                    ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                    Toast.makeText(activity, "Copied to Clipboard", 0).show();
                }
                break;
            case 7:
                if (textView.getText().toString().length() > 0) {
                    Uri uri2 = Uri.parse("https://www.google.com/search?tbm=shop&q=" + Uri.encode(textView.getText().toString()));
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    intent2.setData(uri2);
                    activity.startActivity(intent2);
                    activity.shareDialog.dismiss();
                }
                break;
            case 8:
                if (textView.getText().toString().length() > 0) {
                    // Uses the same encoding as the shopping search, but sends the text to
                    // Amazon's search as the k parameter.
                    Uri uri3 = Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(textView.getText().toString()));
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(uri3);
                    activity.startActivity(intent3);
                    activity.shareDialog.dismiss();
                }
                break;
            case 9:
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(activity, "No Text Found", 0).show();
                } else {
                    activity.vibrate(activity);
                    Intent share2 = new Intent();
                    share2.setAction("android.intent.action.SEND");
                    share2.putExtra("android.intent.extra.TEXT", textView.getText().toString());
                    share2.setType("text/plain");
                    activity.startActivity(Intent.createChooser(share2, "Share"));
                }
                break;
            case 10:
                // Unlike codes 3 and 6, this copy has no empty check, so empty text is copied and
                // the toast still reports a copy.
                activity.vibrate(activity);
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                Toast.makeText(activity, "Copied to Clipboard", 0).show();
                break;
            case 11:
                if (textView.getText().toString().length() > 0) {
                    // Runs a plain Google web search on the encoded text, then dismisses
                    // detailDialog. Empty text does nothing.
                    Uri uri4 = Uri.parse("https://www.google.com/search?q=" + Uri.encode(textView.getText().toString()));
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(uri4);
                    activity.startActivity(intent4);
                    activity.detailDialog.dismiss();
                }
                break;
            case 12:
                activity.vibrate(activity);
                ((ClipboardManager) activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                Toast.makeText(activity, "Copied to Clipboard", 0).show();
                break;
            default:
                // Any code above 12, or a negative one, shares the text the same way as codes 4
                // and 9.
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(activity, "No Text Found", 0).show();
                } else {
                    activity.vibrate(activity);
                    Intent share3 = new Intent();
                    share3.setAction("android.intent.action.SEND");
                    share3.putExtra("android.intent.extra.TEXT", textView.getText().toString());
                    share3.setType("text/plain");
                    activity.startActivity(Intent.createChooser(share3, "Share"));
                }
                break;
        }
    }
}
