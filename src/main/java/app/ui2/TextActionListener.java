/*
 * Runs the action bound to one scan-screen button on the text in a TextView, reading that text at
 * click time so the listener follows later edits. The actions are web or shopping searches,
 * copying to the clipboard, sharing through a chooser, or opening the text as a link. Codes share
 * behaviours: 0 and 2 run a shopping search; 1, 5, 7 and 12 copy; 9 to 11 open links; and 4, 8 and
 * every unlisted code share. Copy and share vibrate through codeScan.vibrate before acting.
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

import com.dordero.ocr.textscanner.CodeScan;

public final class TextActionListener implements View.OnClickListener {
    public final CodeScan codeScan;
    /**
     * Set by the caller; any value outside 0 to 12 falls to the share branch.
     */
    public final int action;
    public final TextView textView;

    public TextActionListener(CodeScan codeScan, TextView textView, int action) {
        this.action = action;
        this.codeScan = codeScan;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Empty text does nothing, with no toast, unlike the copy and share codes.
                if (textView.getText().toString().length() > 0) {
                    // Uri.encode percent-escapes the text, so "a b&c" becomes a%20b%26c and stays
                    // one query value; tbm=shop requests shopping results.
                    codeScan.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search?tbm=shop&q=" + Uri.encode(textView.getText().toString()))));
                    return;
                }
                return;
            case 1:
                // Codes 1 and 12 reject empty text with a toast built on the application context;
                // the other codes use the activity.
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(codeScan.getApplicationContext(), "No Text Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                codeScan.vibrate(codeScan);
                ((ClipboardManager) codeScan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                Toast.makeText(codeScan, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                return;
            case 2:
                if (textView.getText().toString().length() > 0) {
                    codeScan.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search?tbm=shop&q=" + Uri.encode(textView.getText().toString()))));
                    return;
                }
                return;
            case 3:
                if (textView.getText().toString().length() > 0) {
                    // Same pattern as codes 0 and 2, but with a store search URL that takes the
                    // encoded text in k.
                    codeScan.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.amazon.com/s?k=" + Uri.encode(textView.getText().toString()))));
                    return;
                }
                return;
            case 4:
                // Sharing needs non-empty text. The chooser titled Share lists every app that
                // accepts text/plain.
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(codeScan, "No Text Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                codeScan.vibrate(codeScan);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", textView.getText().toString());
                intent.setType("text/plain");
                codeScan.startActivity(Intent.createChooser(intent, "Share"));
                return;
            case 5:
                // Codes 5 and 7 skip the empty check, so empty text still vibrates, places an
                // empty clip and reports Copied to Clipboard.
                codeScan.vibrate(codeScan);
                ((ClipboardManager) codeScan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                Toast.makeText(codeScan, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                if (textView.getText().toString().length() > 0) {
                    // A plain web search, built like the shopping search but without tbm.
                    codeScan.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/search?q=" + Uri.encode(textView.getText().toString()))));
                    return;
                }
                return;
            case 7:
                codeScan.vibrate(codeScan);
                ((ClipboardManager) codeScan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                Toast.makeText(codeScan, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                return;
            case 8:
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(codeScan, "No Text Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                codeScan.vibrate(codeScan);
                Intent intent2 = new Intent();
                intent2.setAction("android.intent.action.SEND");
                intent2.putExtra("android.intent.extra.TEXT", textView.getText().toString());
                intent2.setType("text/plain");
                codeScan.startActivity(Intent.createChooser(intent2, "Share"));
                return;
            // Codes 9 to 11 open the text itself as a link when it contains "www" or "http"
            // anywhere. Any other text is ignored silently. The text is parsed as it stands, and
            // no scheme is added; when no app can open it, a toast says so.
            case 9:
                if (textView.getText().toString().contains("www") || textView.getText().toString().contains("http")) {
                    Intent intent3 = new Intent("android.intent.action.VIEW");
                    intent3.setData(Uri.parse(textView.getText().toString()));
                    try {
                        codeScan.startActivity(intent3);
                    } catch (ActivityNotFoundException e) {
                        // Reached when no installed activity accepts the parsed text as a VIEW
                        // target, for example text without a scheme.
                        Toast.makeText(codeScan, "No app found to open the link", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                return;
            case 10:
                if (textView.getText().toString().contains("www") || textView.getText().toString().contains("http")) {
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(Uri.parse(textView.getText().toString()));
                    try {
                        codeScan.startActivity(intent4);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(codeScan, "No app found to open the link", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                return;
            case 11:
                if (textView.getText().toString().contains("www") || textView.getText().toString().contains("http")) {
                    Intent intent5 = new Intent("android.intent.action.VIEW");
                    intent5.setData(Uri.parse(textView.getText().toString()));
                    try {
                        codeScan.startActivity(intent5);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(codeScan, "No app found to open the link", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                return;
            case 12:
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(codeScan.getApplicationContext(), "No Text Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                codeScan.vibrate(codeScan);
                ((ClipboardManager) codeScan.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("TextScan", textView.getText().toString()));
                Toast.makeText(codeScan, "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                return;
            default:
                // Any code above 12 lands here and shares the text as codes 4 and 8 do.
                if (textView.getText().toString().length() == 0) {
                    Toast.makeText(codeScan, "No Text Found", Toast.LENGTH_SHORT).show();
                    return;
                }
                codeScan.vibrate(codeScan);
                Intent intent6 = new Intent();
                intent6.setAction("android.intent.action.SEND");
                intent6.putExtra("android.intent.extra.TEXT", textView.getText().toString());
                intent6.setType("text/plain");
                codeScan.startActivity(Intent.createChooser(intent6, "Share"));
                return;
        }
    }
}
