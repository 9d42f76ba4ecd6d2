/*
 * Packs many unrelated callback roles into one object, chosen by the integer kind and by how the
 * constructor fills the two untyped slots, holder and payload. Every method casts those slots to
 * the type its role expects, so calling a method on an instance built for another role fails with
 * a ClassCastException. The roles include a callback-keyed listener registry, a name-to-entry type
 * registry, fetch callbacks for a DecodeJob, insets listeners for a ViewPager or a bottom sheet, a
 * delegating image reader, a node visitor that builds plain text, task success and failure
 * handlers, and a JSON name escaper. The three fields are the only state, and switches on kind
 * pick the branch in onApplyWindowInsets, toString, onSuccess, onFailure and closeCameraDevice.
 */
package app.ui;

import cameracore.OptionsBuilder;
import cameracore.SurfaceRequestResult;
import cameracore.WrappedCallback;

import com.bumptech.glide.load.model.ModelLoader.LoadData;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import com.google.android.material.internal.ViewUtils.RelativePadding;
import androidx.viewpager.widget.ViewPager;

import cameraimpl.ConfigHolder;
import cameraimpl.Listener;
import cameraimpl.ListenerEntry;
import cameraimpl.ShapeRule;
import cameraimpl.SurfaceSource;

import com.bumptech.glide.load.data.DataFetcher;
import com.google.android.gms.internal.mlkit_common.zzpz;
import com.google.android.gms.internal.mlkit_common.zzqk;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import sheets.SheetBehavior;
import com.dordero.ocr.textscanner.HomeActivity;

import decoding.ByteArrayHolder;
import decoding.ResultSink;

import executors.AnnotationOptions;

import futures.ServiceCallback;

import okio.Buffer;
import okio.ByteString;

import requests.RequestBody;

import callbacks.FullScreenCallback;

import sheets.SheetBinding;
import app.dispatch.DispatchRunnable;
import dispatch.ListenerCallback;
import app.ui.host.MultiTypeHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import textutil.TextWriter;

import nodes.DataNode;
import nodes.Element;
import nodes.Node;
import nodes.TextNode;

import traversal.NodeVisitor;

import viewcompat.InsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import cameradevice.CameraCallback;
import cameradevice.CameraState;
import cameradevice.RegisterTask;
import cameradevice.SettingsBlock;

import camerautil.Cameras;

import engine.DecodeJob;
import engine.JobCallback;
import engine.LoadStrategy;
import engine.Options;

import http.RequestParams;

import recognition.AdRequestSource;
import recognition.ExtractionResult;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;

import androidx.core.graphics.Insets;
import urls.Url;
import configs.ConfigWrapper;
import views.ViewUtils;
import json.EscapeTable;
import preview.SurfaceState;
import preview.TextureViewImpl;
import decoders.ErrorHolder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import registry.TypeEntry;

import defaults.Defaults;
import imagecapture.ImageCapture;
import previewprocessing.PreviewProcessor;
import stillcapture.StillCapture;
import extensions.ExtensionProcessor;

// Shared implementation of many small callbacks; the behaviour is selected by kind.
public final class MultiTaskHandler implements ServiceCallback, SurfaceSource, ShapeRule, InsetsListener, DataFetcher.DataCallback, ResultSink, Continuation, OnSuccessListener, NodeVisitor {



    /**
     * First role-dependent slot; its runtime type is fixed by the constructor used and recovered
     * by casts in each method.
     */
    public Object holder;

    /**
     * Second role-dependent slot, read by cast like holder; createSessionProcessor overwrites it.
     */
    public Object payload;

    /**
     * Selects the branch in the switch-based methods; the constructors here set 0, 4, 8, 24 or 26,
     * or take it from the caller (escapeAll passes 9).
     */
    public int kind;

    public MultiTaskHandler(Context context)
    {
        this.kind = 24;
        this.holder = context;
        // createSessionProcessor(0) falls to its last else, so payload becomes the wrapped
        // Defaults.instance; the method already stores it, and this line stores the same returned
        // object again.
        this.payload = createSessionProcessor(0);
    }
    public MultiTaskHandler(RequestBody requestBody)
    {
        this.kind = 4;
        // Holder stays null for this role.
        this.payload = requestBody;
    }
    public MultiTaskHandler(ViewPager viewPager)
    {
        this.kind = 8;
        this.holder = viewPager;
        // The Rect is scratch space for onApplyWindowInsets and is overwritten on every call.
        this.payload = new Rect();
    }
    public MultiTaskHandler(FullScreenCallback fullScreenCallback)
    {
        this.kind = 0;
        zzpz commonComponent = zzqk.zzb("common");
        this.payload = fullScreenCallback;
        this.holder = commonComponent;
    }
    /**
     * Differs from the next constructor only in argument order.
     */
    public MultiTaskHandler(int kind, Object holder, Object payload)
    {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
    }
    public MultiTaskHandler(Object payload, Object holder, int kind)
    {
        this.kind = kind;
        this.payload = payload;
        this.holder = holder;
    }
    /**
     * Slot layout by kind: 19 gives two AtomicIntegers; 14 gives an ArrayList of names plus a
     * HashMap of lists, the layout getAssignableTypes and addKeyedItem cast to; 15 leaves both
     * slots null; 16 gives an empty string and an ArrayList; any other value gives MutableLiveData
     * plus a HashMap, the map registerListener locks and fills.
     */
    public MultiTaskHandler(int num)
    {
        this.kind = num;
        if (num != 19)
        {
            if (num != 14)
            {
                if (num != 15)
                {
                    if (num != 16)
                    {
                        this.payload = new MutableLiveData();
                        this.holder = new HashMap();
                    }
                    else
                    {
                        this.payload = "";
                        this.holder = new ArrayList();
                    }
                }
            }
            else
            {
                this.payload = new ArrayList();
                this.holder = new HashMap();
            }
        }
        else
        {
            this.payload = new AtomicInteger();
            this.holder = new AtomicInteger();
        }
    }
    public MultiTaskHandler(RequestParams params)
    {
        this.kind = 26;
        // toString prints this url for kind 26.
        this.payload = (Url) params.url;
        ConfigHolder configHolder = (ConfigHolder) params.config;
        // getClass() throws NullPointerException on a null config before the wrapper is built.
        configHolder.getClass();
        this.holder = new ConfigWrapper(configHolder, 0);
    }
    public MultiTaskHandler(RequestParams params, int throwAway)
    {
        // The int argument is ignored.
        this(params);
    }



    /**
     * Locks the map so that the lookup, the deactivation and the replacement happen as one step
     * with respect to other registrations.
     */
    public final void registerListener(Executor executor, ListenerCallback messageCallback) {
        synchronized ((Map) this.holder) {
            ListenerEntry listenerEntry = (ListenerEntry) ((Map) this.holder).get(messageCallback);
            if (listenerEntry != null)
            {
                // A repeat registration of the same callback marks the previous entry inactive
                // before the new one replaces it.
                listenerEntry.active.set(false);
            }
            ListenerEntry listenerEntry2 = new ListenerEntry(executor, messageCallback);
            ((Map) this.holder).put(messageCallback, listenerEntry2);
            // The old entry, which may be null, and the new one go to a RegisterTask with code 3
            // on the executor from AnnotationOptions.
            AnnotationOptions.executor().execute(new RegisterTask(this, listenerEntry, listenerEntry2, 3));
        }
    }
    /**
     * Walks names in the order addKeyedItem first saw them and skips names with no list. It keeps
     * an entry when its dataClass is fromType or a supertype and its resourceClass is toType or a
     * subtype, adding each resourceClass once. Example: an entry with Object to Bitmap, queried
     * with InputStream and Object, yields [Bitmap]. It returns a new list, empty when nothing
     * matches.
     */
    public final synchronized ArrayList getAssignableTypes (Class fromType, Class toType)
    {
        ArrayList typeArrayList;

        typeArrayList = new ArrayList();

        for (String keyName : (List<String>) this.payload)
        {
            List typeEntries = (List) ((Map) this.holder).get(keyName);
            if (typeEntries == null) continue;

            Iterator typeEntryIterator = ((List) typeEntries).iterator();
            while (typeEntryIterator.hasNext())
            {
                TypeEntry typeEntry = (TypeEntry) typeEntryIterator.next();
                if (typeEntry.dataClass.isAssignableFrom(fromType) && toType.isAssignableFrom(typeEntry.resourceClass) && !typeArrayList.contains(typeEntry.resourceClass))
                {
                    typeArrayList.add(typeEntry.resourceClass);
                }
            }
        }
        return (ArrayList) typeArrayList;
    }
    /**
     * Records the name only once, keeping first-seen order, and then returns the live list stored
     * in the map under it, creating an empty one on first use. Callers add entries to that list
     * directly, and repeat calls return the same list.
     */
    public final synchronized List addKeyedItem (String keyName)
    {
        if (!((List) this.payload).contains(keyName))
        {
            ((List) this.payload).add(keyName);
        }
        List list = (List) ((Map) this.holder).get(keyName);
        if (list == null)
        {
            list = new ArrayList();
            ((Map) this.holder).put(keyName, list);
        }
        return (List) list;
    }



    public final void onDataReady(Object data) {
        Options options;
        boolean isFromSource;
        JobCallback callback;
        LoadData loadRequest = (LoadData) this.payload;
        LoadData currentLoadRequest = ((DecodeJob) this.holder).loadData;
        // Identity comparison: if the job has moved on to another LoadData, this fetch is stale
        // and its data is dropped.
        if (currentLoadRequest != null && currentLoadRequest == loadRequest) {
            DecodeJob decodeJob = (DecodeJob) this.holder;
            loadRequest = (LoadData) this.payload;
            options = decodeJob.helper.diskCacheStrategy;
            if (data != null) {
                DataSource sourceType = loadRequest.fetcher.getDataSource();
                // Mode 1 never caches first. Mode 2 caches first for any source other than the
                // data disk cache or the memory cache. Any other mode caches first only for
                // REMOTE. Example: mode 2 with source LOCAL caches; the default mode with LOCAL
                // delivers directly.
                switch (((LoadStrategy) options).mode) {
                    case 1:
                        isFromSource = false;
                        break;
                    case 2:
                        isFromSource = sourceType != DataSource.DATA_DISK_CACHE && sourceType != DataSource.MEMORY_CACHE;
                        break;
                    default:
                        isFromSource = sourceType == DataSource.REMOTE;
                        break;
                }
                if (isFromSource) {
                    // Cached-first data is parked on the job and the job is rescheduled; the
                    // return skips onDataFetcherReady.
                    decodeJob.dataToCache = data;
                    decodeJob.callback.reschedule();
                    return;
                }
            }
            // Reached with null data, or when the strategy says not to cache first.
            callback = decodeJob.callback;
            Key resourceKey = loadRequest.sourceKey;
            DataFetcher dataFetcher = loadRequest.fetcher;
            callback.onDataFetcherReady(resourceKey, data, dataFetcher, dataFetcher.getDataSource(), decodeJob.originalKey);
        }
        return;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        int id = this.kind;
        WindowInsetsCompat windowInsets;
        int change = 0;
        switch (id)
        {
            case 8:
            {
                // The pager handles the insets itself first, and children are visited only when
                // nothing was consumed.
                windowInsets = ViewCompat.onApplyWindowInsets(view, insets);
                if (!windowInsets.isConsumed())
                {
                    Rect rect = (Rect) this.payload;

                    rect.left = windowInsets.getSystemWindowInsetLeft();
                    rect.top = windowInsets.getSystemWindowInsetTop();
                    rect.right = windowInsets.getSystemWindowInsetRight();
                    rect.bottom = windowInsets.getSystemWindowInsetBottom();

                    // Each side narrows to the smallest value any child returned after dispatch.
                    // Example: a top inset of 80 with children returning 0 and 80 leaves top at 0,
                    // and that value is written back at the end.
                    for (change = 0; change < ((ViewPager) this.holder).getChildCount(); change++)
                    {
                        WindowInsetsCompat windowInsetsCompat = ViewCompat.dispatchApplyWindowInsets(((ViewPager) this.holder).getChildAt(change), windowInsets);
                        rect.left = Math.min(windowInsetsCompat.getSystemWindowInsetLeft(), rect.left);
                        rect.top = Math.min(windowInsetsCompat.getSystemWindowInsetTop(), rect.top);
                        rect.right = Math.min(windowInsetsCompat.getSystemWindowInsetRight(), rect.right);
                        rect.bottom = Math.min(windowInsetsCompat.getSystemWindowInsetBottom(), rect.bottom);
                    }
                    windowInsets = windowInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
                }
                return windowInsets;
            }
        }
        // Any kind other than 8 takes the bottom-sheet path: payload is the SheetBinding and
        // holder holds the view's initial start, end and bottom padding.
        SheetBinding sheetBinding = (SheetBinding) this.payload;
        RelativePadding paddingInsets = (RelativePadding) this.holder;
        int i = paddingInsets.start;
        int i2 = paddingInsets.end;

        int i3 = paddingInsets.bottom;
        // Throws NullPointerException on a null binding before any view is touched.
        sheetBinding.getClass();

        WindowInsetsCompat delegate = insets;
        Insets insetsIgnoringVisibility = delegate.getInsets(7);
        Insets mandatoryGestureInsets = delegate.getInsets(32);
        SheetBehavior behavior = (SheetBehavior) sheetBinding.behavior;
        behavior.w = insetsIgnoringVisibility.top;
        boolean isLayoutRtl = ViewUtils.isRtl(view);
        int paddingBottom = view.getPaddingBottom();
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        boolean z = behavior.o;
        if (z) {
            behavior.v = insets.getSystemWindowInsetBottom();
            // Bottom padding is the initial bottom plus the system-window bottom inset, so
            // repeated calls do not stack insets.
            paddingBottom = i3 + behavior.v;
        }
        if (behavior.p) {
            // In RTL the left side takes the initial end padding. Example: start 16, end 8, RTL,
            // left inset 24 gives paddingLeft 32.
            paddingLeft = (isLayoutRtl ? i2 : i) + insetsIgnoringVisibility.left;
        }
        if (behavior.q) {
            paddingRight = (isLayoutRtl ? i : i2) + insetsIgnoringVisibility.right;
        }
        // The view's layout params must be MarginLayoutParams, or this cast throws.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean changed = false;
        if (behavior.s) {
            int marginLeft = lp.leftMargin;
            int i5 = insetsIgnoringVisibility.left;
            if (marginLeft != i5) {
                lp.leftMargin = i5;
                changed = true;
            }
        }
        if (behavior.t) {
            int marginRight = lp.rightMargin;
            int i6 = insetsIgnoringVisibility.right;
            if (marginRight != i6) {
                lp.rightMargin = i6;
                changed = true;
            }
        }
        if (behavior.u) {
            int i7 = lp.topMargin;
            int i8 = insetsIgnoringVisibility.top;
            // setLayoutParams runs at most once, and only when some margin actually changed, so an
            // unchanged call does not request a layout.
            if (i7 != i8) {
                lp.topMargin = i8;
                view.setLayoutParams(lp);
            } else if (changed) {
                view.setLayoutParams(lp);
            }
        } else if (changed) {
            view.setLayoutParams(lp);
        }
        // Top padding is kept as it is.
        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
        if (sheetBinding.handleGestureInsets) {
            behavior.m = mandatoryGestureInsets.bottom;
        }
        if (z || sheetBinding.handleGestureInsets) {
            // J() runs only when bottom padding or gesture insets were updated.
            behavior.J();
        }
        // The insets are returned unconsumed, so children still receive them.
        return insets;
    }

    @Override
    public final void onResumed(){

    }

    @Override
    public final void clearOnImageAvailableListener(){
        ((ShapeRule) this.payload).clearOnImageAvailableListener();
    }

    @Override
    public final void onStopped(){

    }

    @Override
    public final void onStarted(){

    }

    public final void onRequestStarted(){
        com.google.android.gms.internal.play_billing.a_2.t(this.holder);
        throw null;
    }

    public final void onRequestCompleted(){
        com.google.android.gms.internal.play_billing.a_2.t(this.holder);
        throw null;
    }

    @Override
    public final Surface getSurface(){

        return ((ShapeRule) this.payload).getSurface();
    }

    @Override
    public final int getMaxImages(){

        return ((ShapeRule) this.payload).getMaxImages();
    }

    @Override
    public final void close(){
        ((ShapeRule) this.payload).close();
    }

    @Override
    public final void setOnImageAvailableListener(Listener listener, Executor executor){
        ((ShapeRule) this.payload).setOnImageAvailableListener(new WrappedCallback(this, listener, 1), executor);
    }

    @Override
    public final int getWidth(){

        return ((ShapeRule) this.payload).getWidth();
    }

    @Override
    public final int getHeight(){

        return ((ShapeRule) this.payload).getHeight();
    }

    @Override
    public final int getImageFormat() {

        return ((ShapeRule) this.payload).getImageFormat();
    }

    @Override
    public final OptionsBuilder acquireLatestImage() {
        // When the delegate returns null, the result is null too.
        if (((ShapeRule) this.payload).acquireLatestImage() != null){
            Object lock = this.holder;
            com.google.android.gms.internal.play_billing.a_2.t(lock);

            androidx.core.util.Preconditions.checkState(false, "Pending request should not be null");

            com.google.android.gms.internal.play_billing.a_2.t(lock);

            throw null;
        }else{
            return null;
        }
    }

    @Override
    public final OptionsBuilder acquireNextImage() {
        if (((ShapeRule) this.payload).acquireNextImage() != null){
            Object lock = this.holder;
            com.google.android.gms.internal.play_billing.a_2.t(lock);

            androidx.core.util.Preconditions.checkState(false, "Pending request should not be null");

            com.google.android.gms.internal.play_billing.a_2.t(lock);

            throw null;
        }else{
            return null;
        }
    }



    // Quotes and escapes each name into a byte string, the way a JSON writer would.
    public static MultiTaskHandler escapeAll(String... strings)
    {
        try {

            // Holds one encoded name per input, at the same index.
            ByteString[] byteStringArray = new ByteString[strings.length];

            // One buffer is reused; each pass drains it completely, so encodings never mix.
            Buffer buffer = new Buffer();

            for (int index = 0; index < strings.length; index++)
            {
                String get = strings[index];

                // Characters below 128 are looked up in this table, and a null entry means the
                // character is copied unchanged.
                String[] table = EscapeTable.replacements;

                buffer.writeByte(0x22);
                int length = get.length();
                int last = 0;
                for (int i = 0; i < length; i++)
                {
                    char c = get.charAt(i);
                    String replacement;
                    // At or above 128, only U+2028 and U+2029 are escaped, and every other
                    // character is copied.
                    if (c < 128)
                    {
                        replacement = table[c];
                        if (replacement == null) continue;
                    }
                    else if(c == 8232){
                        replacement = "\\u2028";
                    }else if(c == 8233){
                        replacement = "\\u2029";
                    }else{
                        continue;
                    }

                    // last marks the start of the pending unescaped run, which is copied in one
                    // write before each replacement. Example: for "ab" plus an escaped char at
                    // index 2, "ab" is written, then the replacement, and last becomes 3.
                    if (last < i){
                        buffer.writeUtf8(get, last, i);
                    }

                    buffer.writeUtf8(replacement);
                    last = i + 1;
                }

                // Copies the tail that follows the last escaped character.
                if (last < length) {
                    buffer.writeUtf8(get, last, length);
                }

                buffer.writeByte(0x22);

                // Drops the opening quote, so each stored form is the escaped name followed by the
                // closing quote, e.g. id becomes id".
                buffer.readByte();

                byteStringArray[index] = buffer.readByteString(buffer.size());
            }

            // The clone keeps later changes to the caller's array out of the stored names; index i
            // of the names matches index i of the okio Options.
            return new MultiTaskHandler((String[]) strings.clone(), okio.Options.of(byteStringArray), 9);
        } catch (IOException e) {
            // IOException becomes an AssertionError, so callers need no checked handling.
            throw new AssertionError(e);
        }
    }



    /**
     * The finished task is ignored; the Callable's result becomes the continuation's result, and
     * anything it throws fails the continuation.
     */
    public Object then (Task task ) throws Exception
    {

        return ((Callable) this.payload).call();
    }
    public final void onLoadFailed(Exception e){
        DecodeJob decodeJob = (DecodeJob) this.holder;
        LoadData q = (LoadData) this.payload;
        LoadData currentRequest = decodeJob.loadData;
        // Same identity check as onDataReady: a failure from a superseded load is ignored.
        if (currentRequest != null && currentRequest == q)
        {
            DecodeJob job = (DecodeJob) this.holder;
            LoadData request = (LoadData) this.payload;
            JobCallback callback = job.callback;

            callback.onDataFetcherFailed(job.originalKey, e, request.fetcher, request.fetcher.getDataSource());
        }
    }

    /**
     * Builds plain text in the StringBuilder held in payload; the depth argument is unused.
     */
    public void head(Node node, int throwAway)
    {
        String str;
        if (node instanceof TextNode) {

            TextNode textNode = (TextNode) node;
            StringBuilder accum = (StringBuilder) this.payload;
            str = textNode.getWholeText();


            // Text is appended raw inside whitespace-preserving parents and for DataNodes;
            // otherwise runs of whitespace collapse, taking into account whether the text already
            // ends in whitespace.
            if (!Element.preserveWhitespace(textNode.parentNode) && !(textNode instanceof DataNode)) {
                TextWriter.appendNormalisedWhitespace(str, accum, TextNode.lastCharIsWhitespace(accum));
                return;
            } else {
                accum.append(str);
                return;
            }
        }
        if (node instanceof Element) {
            Element element = (Element) node;
            // A single space separates earlier text from a following block element or br. Example:
            // "Hello" followed by a p becomes "Hello ".
            if (((StringBuilder) this.payload).length() > 0
                    && (element.tag.block || element.normalName().equals("br"))
                    && !TextNode.lastCharIsWhitespace((StringBuilder) this.payload)) {
                ((StringBuilder) this.payload).append(' ');
            }
        }
    }

    public void tail(Node node, int throwAway)
    {
        if (node instanceof Element)
        {
            Element element = (Element) node;
            Node o = node.nextSibling();

            // After a block element followed by text or an inline element, one space is added
            // unless one is already there. Example: a div holding "a", followed by "b", gives "a
            // b".
            if (element.tag.block && (o instanceof TextNode || (o instanceof Element && !((Element) o).tag.formatAsBlock)))
            {
                if (!TextNode.lastCharIsWhitespace((StringBuilder) this.payload))
                {
                    ((StringBuilder) this.payload).append(' ');
                }
            }
        }
    }
    public final void onCreated(){

    }

    @Override
    public final void onObtainBounds() {
        ByteArrayHolder stream = (ByteArrayHolder) this.payload;
        synchronized (stream) {
            // Under the stream's lock, the mark limit is raised to the current buffer length.
            stream.markLimit = stream.buf.length;
        }
    }

    public final void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapCallback)
    {
        try {
            ErrorHolder animated = (ErrorHolder) this.holder;
            IOException iOException = animated.exception;
            // When the holder recorded an IOException, the decoded bitmap goes back to the pool
            // before the exception is rethrown, so it is not left in use; with no exception
            // nothing happens.
            if (iOException != null) {
                if (bitmap != null) {
                    bitmapCallback.put(bitmap);
                }
                throw iOException;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public String toString() {

        int type = this.kind;
        switch (type)
        {
            case 26:
            {
                // Kinds 26 and 7 have custom text; every other kind uses Object's default.
                return "Request{url=" + ((Url) this.payload) + "}";
            }
            case 7:
            {
                return "Bounds{lower=" + ((Insets) this.payload) + " upper=" + ((Insets) this.holder) + "}";
            }
        }
        return super.toString();
    }

    public final void onSuccess(Object result)
    {
        int type = this.kind;
        switch (type)
        {
            // Any kind other than 1, 3 and 6 lands here: holder is the HomeActivity and result is
            // the text of one image, appended after a blank line.
            default:
            {
                ExtractionResult extractionResult = (ExtractionResult) result;
                HomeActivity activity = ((HomeActivity) this.holder);
                activity.extractedTextBuffer = ((HomeActivity) this.holder).extractedTextBuffer + "\n\n" + extractionResult.text;


                ((HomeActivity) this.holder).pendingSaveCount++;

                ((HomeActivity) this.holder).extractText.setText("Extracting (" + ((HomeActivity) this.holder).pendingSaveCount + " / " + ((HomeActivity) this.holder).pendingAdCount + ")...");

                // The float cast avoids integer division. Example: 2 done of 5 gives 0.4, so
                // progress is 40.
                int progress = (int) (((float) ((HomeActivity) this.holder).pendingSaveCount / ((HomeActivity) this.holder).pendingAdCount) * 100);

                ((HomeActivity) this.holder).progressBar.setProgress(progress);

                ((HomeActivity) this.holder).recentItems.remove(0);
                // The processed image is dropped from the head of recentItems, and the next head
                // is sent to the same recognizer in payload. Images are therefore processed one at
                // a time, each success calling back here until the list is empty.
                if (!((HomeActivity) this.holder).recentItems.isEmpty())
                {
                    ((HomeActivity) this.holder).extractingDialog.setCancelable(false);

                    ((HomeActivity) this.holder).extractTextFromBitmap((Bitmap) ((HomeActivity) this.holder).recentItems.get(0), (AdRequestSource) this.payload);
                }
                else {
                    ((HomeActivity) this.holder).extractingDialog.setCancelable(true);
                    ((HomeActivity) this.holder).extractText.setText("Extracting (" + ((HomeActivity) this.holder).pendingAdCount + " / " + ((HomeActivity) this.holder).pendingAdCount + ")...");
                    // new Handler() binds to the calling thread's Looper; DispatchRunnable with
                    // code 27 runs 500 ms after the final count is shown.
                    Handler handler = new Handler();
                    Runnable runnable = new DispatchRunnable(this, 27);
                    handler.postDelayed(runnable, 500);

                }
                return;

            }
            case 3:
            {
                Void voidp = (Void) result;
                // For kind 3, closeCameraDevice has no matching case and returns without action.
                closeCameraDevice();
                return;
            }
            case 6:
            {
                SurfaceRequestResult result2 = (SurfaceRequestResult) result;

                // A result code of 3 throws IllegalStateException before the texture is released.
                androidx.core.util.Preconditions.checkState(result2.resultCode != 3, "Unexpected result from SurfaceRequest. Surface was provided twice.");

                androidx.camera.extensions.internal.sessionprocessor.f_2.i("TextureViewImpl", "SurfaceTexture about to manually be destroyed");

                ((SurfaceTexture) this.payload).release();
                // After the release, the view state's detached texture reference is cleared.
                SurfaceState surfaceState = ((TextureViewImpl) this.holder).state;
                if (surfaceState.detachedSurfaceTexture != null){
                    surfaceState.detachedSurfaceTexture = null;
                }
                return;
            }
            case 1:
            {
                Void voidp = (Void) result;
                closeCameraDevice();
                return;
            }

        }
    }

    public final void onFailure(Throwable th){

        int id = this.kind;
        try {
            // Kind 1 ignores the failure, and kind 3 closes the OptionsBuilder in payload. Other
            // kinds throw IllegalStateException with the cause; the catch passes it, and anything
            // close() throws, through unchanged.
            switch (id)
            {
                case 1:
                {
                    break;
                }
                case 3:
                {
                    ((OptionsBuilder) this.payload).close();
                    break;
                }
                default:
                {
                    throw new IllegalStateException("SurfaceReleaseFuture did not complete nicely.", th);
                }
            }
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }



    public final void closeCameraDevice()
    {
        // Only kind 1 acts here, and every other kind returns at once.
        int id = this.kind;
        switch (id)
        {
            case 1:
            {
                ((SettingsBlock) this.holder).releasedSessions.remove((CameraCallback) this.payload);
                int settingState = CameraState.ordinal(((SettingsBlock) this.holder).state);
                boolean isClosing = true;
                // The device counts as closing at state ordinal 5 or 7, or at 6 when
                // cameraDeviceError is nonzero. Example: 6 with error 0 is not closing.
                if (settingState != 5 && (settingState != 6 ? settingState != 7 : ((SettingsBlock) this.holder).cameraDeviceError == 0))
                {
                    isClosing = false;
                }
                // The device is closed only once it is closing and no session close is still
                // pending; nulling the field stops a second close.
                if (isClosing && ((SettingsBlock) this.holder).isSessionCloseComplete())
                {
                    CameraDevice readerDevice = ((SettingsBlock) this.holder).cameraDevice;
                    if (readerDevice != null)
                    {
                        Cameras.close(readerDevice);
                        ((SettingsBlock) this.holder).cameraDevice = null;
                    }
                    return;
                }
            }
        }
    }

    public Boolean onBackKey(KeyEvent keyEvent)
    {
        // Only the release of the back key counts, so the key-down event is ignored.
        if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP)
        {
            if (this.holder != null)
            {
                ((View.OnClickListener) this.holder).onClick((ViewGroup) this.payload);
                return true;
            }
                // False means a back release came but there was no listener to run.
                return false;
        }
        // Null tells the caller that the event was not a back release at all.
        return null;
    }

    public final AdRequestSource createSessionProcessor(int type)
    {
        // 1 maps to ExtensionProcessor on the executor of a MultiTypeHandler(22), 2 to
        // StillCapture, 3 to PreviewProcessor and 4 to ImageCapture. Any other value, including 0,
        // maps to Defaults.instance. The result replaces payload and is returned.
        if (type != 1)
        {
            if (type != 2)
            {
                if (type != 3)
                {
                    if (type != 4){
                        this.payload = androidx.camera.extensions.internal.sessionprocessor.f_2.o(Defaults.instance);
                    }else{
                        this.payload = androidx.camera.extensions.internal.sessionprocessor.f_2.o(new ImageCapture(null));
                    }
                }else{
                    this.payload = androidx.camera.extensions.internal.sessionprocessor.f_2.o(new PreviewProcessor(null));
                }
            }else{
                this.payload = androidx.camera.extensions.internal.sessionprocessor.f_2.o(new StillCapture(null));
            }
        }else{
            MultiTypeHandler typeHandler = new MultiTypeHandler(22);

                this.payload = androidx.camera.extensions.internal.sessionprocessor.f_2.o(new ExtensionProcessor((Executor) typeHandler.target));
        }
        return (AdRequestSource) this.payload;
    }

    // HomeActivity asks for the recognizer of a language code under this name.
    public final AdRequestSource createRecognizer(int code) {
        // Like createSessionProcessor, this replaces payload as a side effect.
        return createSessionProcessor(code);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type lets callers write throw sneakyThrow(t), although the method never returns.
        throw (T) thrown;
    }
}
