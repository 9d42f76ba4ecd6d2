/*
 * Gathers many unrelated callbacks and small helpers in one class. The int kind picks the role of
 * an instance, and delegate holds the object that role acts on. Shared methods such as
 * onSetupFinished, onDisconnected, onSuccess and onPurchasesResult switch on kind to choose a
 * branch, while the other methods assume a single role, so an instance must only be called through
 * the methods that match how it was built. In the billing flow, onSetupFinished either buys (kind
 * 26) or queries purchases, onDisconnected reconnects with a fresh handler, and purchase lists
 * come back through onPurchasesUpdated or onPurchasesResult. Other roles include a bounded buffer
 * pool, a set of library versions, a LineType options record, and handlers for text-recognition
 * and code-scan results.
 */
package app.libversion;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Vibrator;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.mlkit_vision_text_common.zzsk;
import com.google.android.gms.internal.mlkit_vision_text_common.zzu;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.dordero.ocr.textscanner.CodeScan;
import com.dordero.ocr.textscanner.R;
import com.dordero.ocr.textscanner.ResultActivity;
import com.dordero.ocr.textscanner.ui.MainActivity;
import com.dordero.ocr.textscanner.ui.home.HomeFragment;
import com.dordero.ocr.textscanner.ui.result.ResultFragment;

import app.accessibility.ViewCommand;
import app.barcode.ScannedCode;
import com.android.billingclient.api.BillingClient;
import app.billing.BillingListener;
import com.android.billingclient.api.BillingResult;
import app.billing.BillingStateListener;
import app.billing.PurchasesListener;
import history.HistoryEntry;
import app.camera.QuirkSet;
import app.chain.FutureChain;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import config.RemoteConfigValues;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import typeface.StyleExtractor;
import app.loaders.ContextLoader;
import loaders.Loader;
import loaders.LoaderFactory;
import loaders.MultiLoaderFactory;
import app.main.AppController;
import app.menu.MenuCallback;
import app.menu.MenuModel;
import app.options.LineType;
import app.pool.PooledBuffer;
import app.quirks.QuirkRegistry;
import app.quirks.RegisteredQuirk;
import app.quirks.ValueQuirk;
import app.tasks.EventAdapter;
import app.tasks.OptionsBuilder;
import app.textresult.RecognizedText;
import app.textresult.TextLine;
import app.toolbar.ToolbarMenuBridge;
import app.ui.host.MultiTypeHandler;
import app.ui2.ProcessingRunnable;
import haptics.VibrationEffects;
import app.viewcompat.InsetsControllerApi26;
import app.viewcompat.InsetsControllerApi30;
import app.viewcompat.InsetsControllerLegacy;
import androidx.core.view.ViewCompat;
import app.viewcompat.ViewCompatState;
import app.widget.MenuItemListener;
import app.widget.ToolbarItemListener;
import app.widget.WidgetCallback;

import java.io.ByteArrayInputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Most methods cast delegate to a fixed type without checking kind, so a call on an instance built
 * for another role ends in a ClassCastException. The switches send any unlisted kind to their
 * default branch.
 */
public class AppHelper implements WidgetCallback, MenuCallback,
        Resolver,
        StyleExtractor,
        LoaderFactory,
        ViewCommand,
        zzu,
        OnSuccessListener, BillingStateListener,
        PurchasesListener, BillingListener {
    /** Selects the role of this instance; {@link #delegate} holds the matching target. */
    public int kind;
    /**
     * Its type depends on the constructor: an insets controller for the Window one, the quirk
     * value (possibly null) for the QuirkSet one, and a HashSet, ArrayDeque, LineType or
     * registered quirk for the int one.
     */
    public Object delegate;
    public static volatile AppHelper instance;

    /**
     * Accepts only strings shaped like data:image/png;base64,<payload>: the prefix must be
     * data:image, a comma must be present, and the text before the first comma must end in
     * ;base64. A null argument fails on startsWith with a NullPointerException, and a payload that
     * is not valid Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the character code of ',', so this finds the first comma, which separates the
        // header from the payload.
        int commaIndex = dataUrl.indexOf(44);
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        String header = dataUrl.substring(0, commaIndex);
        if (!header.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        // Flag 0 is Base64.DEFAULT; everything after the comma is decoded into memory in one go.
        byte[] imageBytes = Base64.decode(dataUrl.substring(commaIndex + 1), 0);
        return new ByteArrayInputStream(imageBytes);
    }

    /**
     * Builds a kind-10 instance holding the insets controller for the running API level. Level 30
     * and above takes only the Window; 26 to 29 and older levels also take the View.
     */
    public AppHelper(Window window, View view) {
        kind = 10;
        if (Build.VERSION.SDK_INT >= 30) {
            this.delegate = new InsetsControllerApi30(window);
        } else if (Build.VERSION.SDK_INT >= 26) {
            this.delegate = new InsetsControllerApi26(window, view);
        } else {
            this.delegate = new InsetsControllerLegacy(window, view);
        }
    }

    public AppHelper(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 5 stores the ValueQuirk's value, or null when the set has no such quirk, so readers of
     * delegate must allow for null.
     */
    public AppHelper(QuirkSet quirks) {
        kind = 5;
        ValueQuirk quirk = (ValueQuirk) quirks.get(ValueQuirk.class);
        delegate = quirk == null ? null : quirk.value;
    }

    /**
     * Kind 6 reads the RegisteredQuirk from the global registry (null if absent), 14 gets an empty
     * ArrayDeque for the buffer pool, and 20 gets a new LineType for the setters. Every other kind
     * gets an empty HashSet, which is what snapshotSet and LibraryVersionSet expect.
     */
    public AppHelper(int kind) {
        this.kind = kind;
        if (kind != 6) {
            if (kind != 14) {
                if (kind != 20) {
                    delegate = new HashSet();
                } else {
                    delegate = new LineType();
                }
            } else {
                delegate = new ArrayDeque();
            }
        } else {
            delegate = (RegisteredQuirk) QuirkRegistry.quirks.get(RegisteredQuirk.class);
        }
    }

    @Override
    public final Loader build(MultiLoaderFactory settingBlock) {
        // delegate must be a Context; each call makes a new ContextLoader with the argument 1.
        return new ContextLoader((Context) delegate, 1);
    }

    @Override
    public final Object attachCompleter(Completer completer) {
        // A FutureChain accepts exactly one completer. A second call finds the field non-null, and
        // checkState throws IllegalStateException with this message. The returned string serves as
        // the future's description.
        androidx.core.util.Preconditions.checkState(((FutureChain) delegate).completer == null, "The result can only set once!");
        ((FutureChain) delegate).completer = completer;
        return "FutureChain[" + ((FutureChain) delegate) + "]";
    }

    /**
     * Locks on the set itself, the same monitor LibraryVersionSet.describe uses.
     * Collections.unmodifiableSet wraps rather than copies, so the result is a read-only view that
     * still reflects later changes to the set.
     */
    public final Set snapshotSet() {
        Set snapshot;
        synchronized ((Set) delegate) {
            snapshot = Collections.unmodifiableSet((Set) delegate);
        }
        return snapshot;
    }

    @Override
    public final boolean perform(View view) {
        // When the behavior refuses the view, this returns false and leaves the view untouched;
        // otherwise it slides the view one full width away and makes it fully transparent.
        boolean isSwiped = ((SwipeDismissBehavior) delegate).canSwipeDismissView(view);
        if (isSwiped) {
            int direction = 0;
            // The behavior keeps its swipe direction private; the library default (any) stands here.
            int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;
            WeakHashMap viewMap = ViewCompatState.viewMap;
            boolean isRtl = ViewCompat.getLayoutDirection(view) == 1;

            // When the direction is 0, right-to-left layouts move left; when it is 1,
            // left-to-right layouts move left. Any other case moves right.
            if (swipeDirection == 0) {
                if (isRtl) {
                    direction = 1;
                }
            } else if (swipeDirection == 1) {
                if (!isRtl) {
                    direction = 1;
                }
            }

            // With the value set above, neither 0 nor 1 matches, so direction stays 0 and a
            // 300-pixel-wide view moves 300 pixels right; a negative offset would move it left.
            int offset;
            if (direction != 0) {
                offset = -view.getWidth();
            } else {
                offset = view.getWidth();
            }

            view.offsetLeftAndRight(offset);

            view.setAlpha(0.0F);

            ((SwipeDismissBehavior) delegate).getClass();
            return true;
        }
        return false;
    }

    @Override
    public final void onMenuChanged(MenuModel menu) {
        switch (kind) {
            case 2:
                // Kind 2 toggles the overflow state. If the toolbar's overflow menu is showing,
                // the window callback is told that panel 108 closed; otherwise the menu is
                // reported as opened only when onPreparePanel accepts it.
                if (((OptionsBuilder) delegate).toolbarWrapper.toolbar.isOverflowMenuShowing()) {
                    ((OptionsBuilder) delegate).windowCallback.onPanelClosed(108, menu);
                } else if (((OptionsBuilder) delegate).windowCallback.onPreparePanel(0, null, menu)) {
                    ((OptionsBuilder) delegate).windowCallback.onMenuOpened(108, menu);
                }
                break;
            default:
                MenuCallback callback = null; // ActionMenuView keeps its builder callback private
                if (callback != null) {
                    callback.onMenuChanged(menu);
                }
                break;
        }
    }

    public final PooledBuffer acquireBuffer() {
        synchronized ((Queue) delegate) {
            // poll returns null on an empty queue, and a fresh PooledBuffer is made in that case,
            // so callers always get a buffer and never null.
            PooledBuffer buffer = (PooledBuffer) ((Queue) delegate).poll();
            return buffer == null ? new PooledBuffer() : buffer;
        }
    }

    public final void releaseBuffer(PooledBuffer buffer) {
        synchronized ((Queue) delegate) {
            // Keeps at most 10 idle buffers. With 9 queued, a released buffer is added to make 10;
            // the next release is not queued.
            if (((Queue) delegate).size() < 10) {
                ((Queue) delegate).offer(buffer);
            }
        }
    }

    /**
     * This method and the other set methods each write one field of the LineType delegate, so they
     * apply only to a kind-20 instance. The boxed argument is stored as given, null included.
     */
    public final void setPendingFlag(Boolean isPending) {
        ((LineType) delegate).pending = isPending;
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // A non-zero response code does nothing here: no purchase is handled and the ads flag
        // stays as it is. On code 0, a non-empty list hands each purchase to
        // MainActivity.handlePurchase in list order.
        if (billingResult.responseCode == 0) {
            // purchases must be non-null here. An empty list on success turns the stored "ads"
            // flag back on.
            if (purchases.isEmpty()) {
                new AppController(((MainActivity) delegate).getApplicationContext(), 13).setAdsEnabled(true);
            } else {
                Iterator it = purchases.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    ((MainActivity) delegate).handlePurchase(purchase);
                }
            }
        }
    }

    @Override
    public final void onSetupFinished(BillingResult billingResult) {
        switch (kind) {
            case 26:
                // Kind 26: after a successful connection the product purchase starts at once;
                // otherwise a short toast shows the billing debug message.
                if (billingResult.responseCode == 0) {
                    ((AppController) delegate).purchaseProduct();
                } else {
                    Toast.makeText((Context) ((AppController) delegate).context, "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Other kinds hold a HomeFragment. On success, its in-app purchases are queried
                // and the answer goes to a kind-28 MultiTypeHandler built around this instance; on
                // failure nothing happens.
                if (billingResult.responseCode == 0) {
                    HomeFragment homeFragment = (HomeFragment) delegate;
                    homeFragment.billingClient.queryPurchases("inapp", new MultiTypeHandler(this, 28));
                }
                break;
        }
    }

    public final void setActiveFlag(Boolean isActive) {
        ((LineType) delegate).active = isActive;
    }

    @Override
    public final int getWeight(Object obj) {
        // Reads straight from the font entry passed in without using delegate; an argument that is
        // not a FontFileResourceEntry fails the cast.
        return ((FontFileResourceEntry) obj).getWeight();
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((FontFileResourceEntry) obj).isItalic();
    }

    @Override
    public final void onDisconnected() {
        // Both branches reconnect at once. Kind 26 shows a toast and restarts the AppController's
        // BillingClient, kept in its queue field, with a new kind-26 handler. Other kinds restart
        // the HomeFragment's client with a new kind-28 AppHelper, whose onSetupFinished takes the
        // default branch and queries purchases again.
        switch (kind) {
            case 26:
                Toast.makeText((Context) ((AppController) delegate).context, "Billing Service Disconnected", Toast.LENGTH_SHORT).show();
                AppController connectionInfo = (AppController) delegate;
                ((BillingClient) connectionInfo.queue).startConnection(new MultiTypeHandler(connectionInfo, 26));
                break;
            default:
                HomeFragment homeFragment = (HomeFragment) delegate;
                int code = HomeFragment.defaultCode;
                homeFragment.billingClient.startConnection(new AppHelper(homeFragment, 28));
                break;
        }
    }

    public final void setVisibleFlag(Boolean isVisible) {
        ((LineType) delegate).visible = isVisible;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 24:
                // Kind 24 handles a code-scan result; delegate is an EventAdapter whose target is
                // the CodeScan screen.
                List list = (List) obj;
                // Only the first detected code is used; a null or empty list shows the Code Not
                // Found toast and saves nothing.
                if (list != null && list.size() > 0) {
                    ScannedCode scanned = (ScannedCode) list.get(0);
                    int format = scanned.getFormat();
                    int valueType = scanned.getValueType();
                    // A null lastScanEntry means nothing has been saved yet, so the new entry is
                    // always inserted.
                    if (((CodeScan) ((EventAdapter) delegate).target).lastScanEntry == null) {
                        // Value type 8 (URL) is stored as "URL"; value types 5 and 3 (product,
                        // ISBN) and the four EAN/UPC formats as "Product". Everything else as "Text".
                        if (valueType == 8) {
                            ((CodeScan) ((EventAdapter) delegate).target).showUrlDialog(scanned);
                            ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry = new HistoryEntry("" + System.currentTimeMillis(), "URL", scanned.getRawValue());
                        } else if (valueType == 5 || valueType == 3 || format == 512 || format == 1024 || format == 64 || format == 32) {
                            ((CodeScan) ((EventAdapter) delegate).target).showProductDialog(scanned);
                            ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry = new HistoryEntry("" + System.currentTimeMillis(), "Product", scanned.getRawValue());
                        } else {
                            ((CodeScan) ((EventAdapter) delegate).target).showTextDialog(scanned);
                            ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry = new HistoryEntry("" + System.currentTimeMillis(), "Text", scanned.getRawValue());
                        }
                        ((CodeScan) ((EventAdapter) delegate).target).scanDatabase.insert(((CodeScan) ((EventAdapter) delegate).target).lastScanEntry);
                    } else {
                        // In this branch lastScanEntry stays the same object, and the new entry
                        // only supplies the values compared and copied below. The dialog always
                        // opens before anything is saved.
                        HistoryEntry entry;
                        if (valueType == 8) {
                            ((CodeScan) ((EventAdapter) delegate).target).showUrlDialog(scanned);
                            entry = new HistoryEntry("" + System.currentTimeMillis(), "URL", scanned.getRawValue());
                        } else if (valueType == 5 || valueType == 3 || format == 512 || format == 1024 || format == 64 || format == 32) {
                            ((CodeScan) ((EventAdapter) delegate).target).showProductDialog(scanned);
                            entry = new HistoryEntry("" + System.currentTimeMillis(), "Product", scanned.getRawValue());
                        } else {
                            ((CodeScan) ((EventAdapter) delegate).target).showTextDialog(scanned);
                            entry = new HistoryEntry("" + System.currentTimeMillis(), "Text", scanned.getRawValue());
                        }
                        // A rescan with the same content and type only moves the saved row to the
                        // new id, so no duplicate is added. Otherwise lastScanEntry is overwritten
                        // in place and inserted as a new row.
                        if (((CodeScan) ((EventAdapter) delegate).target).lastScanEntry.content.equals(entry.content) && ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry.type.equals(entry.type)) {
                            ((CodeScan) ((EventAdapter) delegate).target).scanDatabase.update(((CodeScan) ((EventAdapter) delegate).target).lastScanEntry.id, entry.id, entry.content);
                            ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry.id = entry.id;
                        } else {
                            ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry.content = entry.content;
                            ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry.type = entry.type;
                            ((CodeScan) ((EventAdapter) delegate).target).lastScanEntry.id = entry.id;
                            ((CodeScan) ((EventAdapter) delegate).target).scanDatabase.insert(((CodeScan) ((EventAdapter) delegate).target).lastScanEntry);
                        }
                    }
                } else {
                    Toast.makeText(((CodeScan) ((EventAdapter) delegate).target).getApplicationContext(), "Code Not Found", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // The default kind handles a text-recognition result for a ProcessingRunnable:
                // empty text switches the progress UI to its error state, and any other text opens
                // ResultActivity.
                RecognizedText result = (RecognizedText) obj;
                // Visibility 4 and 0 are View.INVISIBLE and View.VISIBLE: the loading animation is
                // hidden, and the done animation, heading, subtitle and combined view are shown
                // alongside the error message.
                if (result.text.length() == 0) {
                    ((ProcessingRunnable) delegate).loadingAnimation.cancelAnimation();
                    ((ProcessingRunnable) delegate).loadingAnimation.setVisibility(4);
                    ((ProcessingRunnable) delegate).doneAnimation.setVisibility(0);
                    ((ProcessingRunnable) delegate).doneAnimation.playAnimation();
                    ((ProcessingRunnable) delegate).combinedView.setVisibility(0);
                    ((ProcessingRunnable) delegate).headingText.setVisibility(0);
                    ((ProcessingRunnable) delegate).subtitleText.setVisibility(0);
                    ((ProcessingRunnable) delegate).doneAnimation.playAnimation();
                    Context context = ((ProcessingRunnable) delegate).activity;
                    Objects.requireNonNull(context);
                    // API 26 and above vibrate with the VibrationEffects click effect; older
                    // devices use vibrate(long) for 50 milliseconds.
                    Vibrator vibrator = (Vibrator) context.getSystemService("vibrator");
                    if (Build.VERSION.SDK_INT >= 26) {
                        vibrator.vibrate(VibrationEffects.clickEffect());
                    } else {
                        vibrator.vibrate(50);
                    }
                    ((ProcessingRunnable) delegate).actionText.setText("Error Extracting Text\nClear image and correct language is recommended.");
                } else {
                    ((ProcessingRunnable) delegate).activity.extractingDialog.dismiss();
                    // The interstitial is shown only when the remote config flag
                    // SHOW_AD_AFTER_EXTRACT is true, and it is requested before the result screen
                    // starts.
                    if (((RemoteConfigValues) ((ProcessingRunnable) delegate).activity.remoteConfigHelper.config).getBoolean("SHOW_AD_AFTER_EXTRACT")) {
                        ((ProcessingRunnable) delegate).activity.showInterstitialAd();
                    }
                    // The recognized text travels in the Intent's results extra.
                    // overridePendingTransition has to follow startActivity directly for the fade
                    // animations to apply.
                    Intent intent = new Intent(((ProcessingRunnable) delegate).activity.getApplicationContext(), ResultActivity.class);
                    intent.putExtra("results", result.text);
                    ((ProcessingRunnable) delegate).activity.startActivity(intent);
                    ((ProcessingRunnable) delegate).activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                break;
        }
    }

    public final void setCounter(Integer counter) {
        ((LineType) delegate).counter = counter;
    }

    @Override
    public final void onPurchasesResult(BillingResult billingResult, List list) {
        // Kind 27 is ui.MainActivity's purchase query, whose body is onPurchasesUpdated.
        if (kind == 27) {
            onPurchasesUpdated(billingResult, list);
            return;
        }
        // Other kinds hold a ResultFragment. Purchases reach its handlePurchase only on code 0
        // with a non-null list; any other outcome does nothing.
        if (billingResult.responseCode == 0 && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                ((ResultFragment) delegate).handlePurchase(purchase);
            }
        }
    }

    public final void setLimit(Integer limit) {
        ((LineType) delegate).limit = limit;
    }

    public final void setScale(Float scale) {
        ((LineType) delegate).scale = scale;
    }

    public final void setOffset(Float offset) {
        ((LineType) delegate).offset = offset;
    }

    public final void setRetries(Integer retries) {
        ((LineType) delegate).retries = retries;
    }

    public final void setTimeout(Integer timeout) {
        ((LineType) delegate).timeout = timeout;
    }

    @Override
    public final boolean onItemSelected(MenuModel menu, MenuItem menuItem) {
        // Kind 2 always reports the item as not handled.
        switch (kind) {
            case 2:
                return false;
            default:
                MenuItemListener listener = null; // ActionMenuView keeps its item listener private
                if (listener != null) {
                    ToolbarMenuBridge bridge = (ToolbarMenuBridge) listener;
                    // The item is offered first to the toolbar's menu host, then to its item
                    // listener's window callback. The first handler that returns true ends the search.
                    if (bridge.menuHostHelper.onMenuItemSelected(menuItem)) {
                        return true;
                    }
                    ToolbarItemListener itemListener = bridge.itemListener;
                    if (itemListener != null && ((OptionsBuilder) ((MultiTypeHandler) (Object) itemListener).target).windowCallback.onMenuItemSelected(0, menuItem)) {
                        return true;
                    }
                }
                return false;
        }
    }

    public final void setMaxSize(Integer maxSize) {
        ((LineType) delegate).maxSize = maxSize;
    }

    public final void setMinSize(Integer minSize) {
        ((LineType) delegate).minSize = minSize;
    }

    @Override
    public final Object zza(Object obj) {
        // delegate must be the Matrix passed to every TextLine. Each call builds one new TextLine
        // from zzd, zzc and zze, with an empty string as the fourth argument.
        TextLine line = new TextLine(((zzsk) obj).zzd(), ((zzsk) obj).zzc(), ((zzsk) obj).zze(), "", ((Matrix) delegate));
        ((zzsk) obj).zzb();
        ((zzsk) obj).zza();
        return line;
    }
}
