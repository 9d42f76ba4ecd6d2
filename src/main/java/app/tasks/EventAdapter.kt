/*
 * A single callback class implements many listener, loader and config interfaces at once. The
 * integer value picks which behaviour a shared method follows, and observer, which is backed by
 * target, holds the object that behaviour casts to and works on. The constructors set that pair: a
 * plain code builds capture options, wraps a CallbackAdapter, leaves observer empty, or stores the
 * CaptureQuirk lookup from DeviceQuirks. Other constructors store a WorkDatabase, a
 * SideSheetBehavior, a lifecycle owner with its use-case adapter, or any object with any code.
 * Each interface method casts observer to the type it needs, so an instance must receive only the
 * callbacks that match the object it was built with, or the cast throws. Options-based instances
 * go through initOptions first, and buildCapture and getUseCaseConfig later read those options
 * back.
 */
package app.tasks

import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Rational
import android.util.Size
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.WorkDatabase

import analytics.EventsSubscriber
import com.android.billingclient.api.AcknowledgePurchaseResponseListener as AcknowledgeListener
import com.android.billingclient.api.BillingResult as BillingOutcome
import com.android.billingclient.api.PurchasesResponseListener as PurchasesListener
import breadcrumbs.BreadcrumbHandler
import breadcrumbs.BreadcrumbTask
import callbacks.CallbackAdapter
import capture.PhotoCapture
import config.CaptureConfig
import config.ConfigBuilder
import config.ImageOutputOptions
import config.InputOptions
import config.MutableConfig
import config.MutableOptions
import config.OptionsBundle
import config.OutputValidator
import app.main.AppController
import app.dispatch.DispatchRunnable
import emitters.FlowEmitter
import events.EventSink
import androidx.camera.core.impl.utils.executor.CameraXExecutors as CameraExecutors
import flows.FlowSource
import androidx.core.provider.FontsContractCompat.FontInfo
import image.ScanImage
import insets.InsetsListener
import insets.WindowInsetsData
import listeners.ListenerWrapper
import loaders.CallbackLoader
import loaders.Defaults
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.ResourceSource
import metrics.PerfMetric
import options.IoOptions
import options.TargetOptions
import quirks.CaptureQuirk
import quirks.DeviceQuirks
import receivers.EventReceiver
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
import androidx.activity.result.ActivityResultCallback as ResultCallback
import scan.ScanTask
import sheets.EdgeToEdgeCallback
import sheets.SheetDialog
import sources.BreadcrumbSource
import state.ChangeListener
import state.StateListener
import typeface.StyleExtractor
import usecase.UseCaseAdapter

import com.android.billingclient.api.Purchase
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.perf.metrics.Counter
import com.google.firebase.perf.metrics.Trace
import com.google.firebase.perf.session.PerfSession
import com.dordero.ocr.textscanner.CodeScan
import com.dordero.ocr.textscanner.ui.MainActivity
import com.dordero.ocr.textscanner.ui.home.HomeFragment

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Executor

/**
 * Multi-purpose callback; [value] selects the behaviour and what [observer] holds.
 */
open class EventAdapter : StateListener, ChangeListener, ConfigBuilder, Resolver<Any?>, StyleExtractor, LoaderFactory,
    InsetsListener, EventReceiver, BreadcrumbSource, FlowSource, ResultCallback<ActivityResult>, OnFailureListener,
    AcknowledgeListener, PurchasesListener, EventSink {

    /**
     * Behaviour selector: the constructor, build (code 12) and onAcknowledged (code 22) branch on
     * it.
     */
    @JvmField
    var value = 0

    @JvmField
    var target: Any? = null
    /**
     * Plain alias of target, so Java code reading target and Kotlin code reading observer see the
     * same object, and assigning one assigns both.
     */
    var observer: Any? get() = target; set(value) { target = value }

    /**
     * Codes 14 and 17 leave observer null, and every code other than 6, 12, 14 and 17 stores the
     * CaptureQuirk lookup; for example, EventAdapter(3) ends with value 3 and that lookup as
     * observer.
     */
    constructor(value: Int) {
        this.value = value

        when (value) {
            // Code 6 starts from empty options, so they get PhotoCapture as target class and a
            // generated target name.
            6 -> initOptions(MutableOptions.create())
            // The CallbackAdapter gets this instance and code 15, and build with code 12 later
            // wraps it in a CallbackLoader.
            12 -> observer = CallbackAdapter(this, 15)
            14, 17 -> {
            }
            else -> observer = DeviceQuirks.QUIRKS.get(CaptureQuirk::class.java)
        }
    }

    constructor(workDatabase: WorkDatabase) {
        value = 10
        observer = workDatabase
    }

    /**
     * No value is set here because initOptions sets it to 6 itself.
     */
    constructor(options: MutableOptions) {
        initOptions(options)
    }

    /**
     * Code 16 with the behavior is the pairing that getAvailableWidth casts back.
     */
    constructor(behavior: SideSheetBehavior<*>) {
        value = 16
        observer = behavior
    }

    constructor(observer: Any?, value: Int) {
        this.value = value
        this.observer = observer
    }

    // CameraX's lifecycle camera as AppController uses it: the lifecycle owner and the use-case adapter.
    lateinit var adapter: UseCaseAdapter

    /**
     * Goes through the generic constructor with code 0, which skips the code switch, so
     * lifecycleOwner can cast observer back to the owner.
     */
    constructor(owner: LifecycleOwner, adapter: UseCaseAdapter) : this(owner, 0) {
        this.adapter = adapter
    }

    fun lifecycleOwner(): LifecycleOwner = observer as LifecycleOwner

    fun useCases(): List<Any> = adapter.useCases()

    fun bind(useCases: Collection<*>) {
        adapter.useCases.addAll(useCases)
    }

    fun activate() {
    }

    fun deactivate() {
    }

    // Binds the options to the capture use case and gives them a unique target name if none is set.
    private fun initOptions(options: MutableOptions) {
        value = 6
        observer = options

        var targetClass: Any? = null
        // An IllegalArgumentException from retrieveOption is treated as "not set" and leaves the
        // value null.
        try {
            targetClass = options.retrieveOption(TargetOptions.TARGET_CLASS)
        } catch (e: IllegalArgumentException) {
        }

        // A preset class other than PhotoCapture is rejected before anything is written, while
        // null or PhotoCapture passes and is written below.
        val configuredClass = targetClass as Class<*>?
        if (configuredClass != null && configuredClass != PhotoCapture::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $configuredClass")
        }

        (observer as MutableOptions).insertOption(TargetOptions.TARGET_CLASS, PhotoCapture::class.java)

        val bundle: OptionsBundle = observer as MutableOptions
        var targetName: Any? = null
        try {
            targetName = bundle.retrieveOption(TargetOptions.TARGET_NAME)
        } catch (e: IllegalArgumentException) {
        }

        if (targetName == null) {
            // The name is PhotoCapture's canonical name, a dash and a random UUID, so two
            // instances built without a name get distinct targets.
            val name = PhotoCapture::class.java.canonicalName + "-" + UUID.randomUUID()
            (observer as MutableOptions).insertOption(TargetOptions.TARGET_NAME, name)
        }
    }

    /**
     * Code 12 wraps the CallbackAdapter in a CallbackLoader, and every other code expects observer
     * to be a Resources and pairs it with Defaults.INSTANCE.
     */
    final override fun build(factory: MultiLoaderFactory): Loader {
        return when (value) {
            12 -> CallbackLoader(observer as CallbackAdapter, 1)
            else -> ResourceSource(observer as Resources, Defaults.INSTANCE)
        }
    }

    final override fun subscribe(emitter: FlowEmitter) {
        Log.d("FIAM.Headless", "Subscribing to analytics events.")
        val subscriber = observer as EventsSubscriber
        // Registers under the "fiam" key with a ListenerWrapper built with code 20, and keeps the
        // returned handle on the subscriber itself.
        subscriber.handle = subscriber.connector.registerListener("fiam", ListenerWrapper(emitter, 20))
    }

    final override fun attachCompleter(completer: Completer<Any?>): Any {
        val future = observer as ListFuture
        // The completer can be attached only once: a second call fails this check because the
        // field is already set. The returned string serves only as a label.
        androidx.core.util.Preconditions.checkState(future.completer == null, "The result can only set once!")
        future.completer = completer
        return "ListFuture[$this]"
    }

    final override fun onAcknowledged(result: BillingOutcome) {
        when (value) {
            22 -> {
                // Response code 0 is the billing library's OK code, and any other code leaves the
                // ad setting as it is.
                if (result.responseCode == 0) {
                    ((observer as AppController).store as AppController).setAdsEnabled(false)

                    // Code 22 turns ads off on the controller's store, then posts a
                    // DispatchRunnable with code 29 to the main looper so that step runs on the UI
                    // thread.
                    Handler(Looper.getMainLooper()).post(DispatchRunnable(this, 29))
                }
            }
            else -> {
                if (result.responseCode == 0) {
                    // Every other code expects observer to be a HomeFragment and builds a new
                    // AppController from its context with code 13.
                    AppController((observer as HomeFragment).context, 13).setAdsEnabled(false)
                }
            }
        }
    }

    final override fun getMutableConfig(): MutableConfig {
        // Returns the same options object that initOptions filled, so edits made through it reach
        // later buildCapture and getUseCaseConfig calls.
        return observer as MutableOptions
    }

    override fun onStateChanged(state: Int) {
    }

    /**
     * Each insets pass replaces the dialog's edge-to-edge callback. The previous one is taken off
     * the behavior's list first, so callbacks holding older insets do not pile up. A new callback
     * for these insets is then bound to the dialog window, and the insets are returned unchanged.
     */
    final override fun onApplyInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        val dialog = observer as SheetDialog
        val previousCallback = dialog.edgeToEdgeCallback

        if (previousCallback != null) {
            dialog.behavior.W.remove(previousCallback)
        }

        dialog.edgeToEdgeCallback = EdgeToEdgeCallback(dialog.container, insets)
        dialog.edgeToEdgeCallback.setWindow(dialog.window)

        val behavior = dialog.behavior
        val callback = dialog.edgeToEdgeCallback
        val callbacks = behavior.W

        // The contains check keeps the same callback from being added twice.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }

        return insets
    }

    final override fun onEvent(params: Bundle, name: String) {
        // Until registerHandler stores a handler, events are dropped.
        val handler = observer as BreadcrumbHandler?

        if (handler != null) {
            try {
                // For an event named login with one parameter x=1, the text is the fixed prefix
                // followed by a JSON object with "name" set to login and "parameters" holding x.
                val breadcrumb = "\$A\$:" + bundleToJson(params, name)
                val controller = handler.controller
                // The time is in milliseconds since the controller's start time, and the write
                // itself runs on the log writer's worker, not on the calling thread.
                val elapsed = System.currentTimeMillis() - controller.startTime
                val logWriter = controller.logWriter
                val task = BreadcrumbTask(logWriter, elapsed, breadcrumb)
                logWriter.worker.submit(task)
            } catch (e: JSONException) {
                // A serialization failure drops only this breadcrumb and logs a warning.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    final override fun onPurchasesResult(result: BillingOutcome, purchases: List<*>) {
        // A failed query changes nothing. A successful query with no purchases turns ads back on,
        // and otherwise each purchase goes to MainActivity.handlePurchase.
        if (result.responseCode == 0) {
            if (purchases.isEmpty()) {
                AppController(((observer as ListenerWrapper).target as MainActivity).applicationContext, 13).setAdsEnabled(true)
            } else {
                for (purchase in purchases as List<Purchase>) {
                    ((observer as ListenerWrapper).target as MainActivity).handlePurchase(purchase)
                }
            }
        }
    }

    final override fun registerHandler(handler: BreadcrumbHandler) {
        // Storing the handler here is what enables onEvent.
        observer = handler

        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    final override fun onActivityResult(result: ActivityResult) {
        val activityResult = result as ActivityResult

        // -1 is Activity.RESULT_OK, so a cancelled pick does nothing.
        if (activityResult.resultCode == -1) {
            val uri = activityResult.data!!.data

            try {
                val image = ScanImage.fromUri((observer as CodeScan).applicationContext, uri)
                val recognizer = (observer as CodeScan).recognizer
                val task = recognizer.process(image)
                // The decoded image's width and height are passed to ScanTask for the follow-up
                // step. Success and failure are both reported through helpers built with this
                // instance and code 24.
                val height = image.height
                val width = image.width

                task.onSuccessTask(ScanTask(width, height, recognizer))
                    .addOnSuccessListener(app.libversion.AppHelper(this, 24))
                    .addOnFailureListener(app.ui.host.MultiTypeHandler(this, 24))
            } catch (e: IOException) {
                // An unreadable URI only prints the stack trace, and no result is delivered.
                e.printStackTrace()
            }
        }
    }

    final override fun getWeight(font: Any?): Int {
        return (font as FontInfo).weight
    }

    final override fun isItalic(font: Any?): Boolean {
        return (font as FontInfo).isItalic
    }

    override fun onChanged(change: Int) {
    }

    fun buildCapture(): PhotoCapture {
        val options: OptionsBundle = observer as MutableOptions

        var format: Any? = null
        try {
            format = options.retrieveOption(CaptureConfig.BUFFER_FORMAT)
        } catch (e: IllegalArgumentException) {
        }

        // When a buffer format is set, it becomes the input format, and otherwise the input format
        // is 256. This is written before getUseCaseConfig reads the options.
        val bufferFormat = format as Int?
        if (bufferFormat != null) {
            (observer as MutableOptions).insertOption(InputOptions.INPUT_FORMAT, bufferFormat)
        } else {
            (observer as MutableOptions).insertOption(InputOptions.INPUT_FORMAT, 256)
        }

        val config = getUseCaseConfig()
        // Validation runs on the config before PhotoCapture is built from it, so bad options throw
        // here.
        OutputValidator.validate(config)
        val capture = PhotoCapture(config)

        var resolution: Any? = null
        try {
            resolution = options.retrieveOption(ImageOutputOptions.TARGET_RESOLUTION)
        } catch (e: IllegalArgumentException) {
        }

        val size = resolution as Size?
        if (size != null) {
            Rational(size.width, size.height)
        }

        // The CameraX IO executor is the default unless the options carry IO_EXECUTOR, and
        // checkNotNull rejects an explicit null.
        var ioExecutor: Any? = CameraExecutors.ioExecutor()
        try {
            ioExecutor = options.retrieveOption(IoOptions.IO_EXECUTOR)
        } catch (e: IllegalArgumentException) {
        }

        androidx.core.util.Preconditions.checkNotNull(ioExecutor as Executor?, "The IO executor can't be null")

        // Flash mode is checked only when the key is present. Null or any value other than 0, 1 or
        // 2 throws; for example, 3 gives "The flash mode is not allowed to set: 3".
        if (options.options.containsKey(CaptureConfig.FLASH_MODE)) {
            val flashMode = (observer as MutableOptions).retrieveOption(CaptureConfig.FLASH_MODE) as Int?

            if (flashMode == null || flashMode != 0 && flashMode != 1 && flashMode != 2) {
                throw IllegalArgumentException("The flash mode is not allowed to set: $flashMode")
            }
        }

        return capture
    }

    final override fun onFailure(e: Exception) {
    }

    @Suppress("UNCHECKED_CAST")
    fun buildPerfMetric(): PerfMetric {
        val perfMetricBuilder = PerfMetric.newBuilder()
        val trace = observer as Trace

        perfMetricBuilder.setName(trace.f)
        perfMetricBuilder.setClientStartTimeUs(trace.m.b)
        perfMetricBuilder.setDurationUs(trace.m.d(trace.n))

        for (counter in trace.g.values as Collection<Counter>) {
            val name = counter.b
            perfMetricBuilder.putCounter(counter.c.get(), name)
        }

        val subtraces = trace.j

        if (!subtraces.isEmpty()) {
            for (subtrace in subtraces as ArrayList<Trace>) {
                // Each subtrace gets its own adapter with code 19 and is added as a nested metric,
                // so the result follows the trace tree to its full depth.
                perfMetricBuilder.addSubtrace(EventAdapter(subtrace, 19).buildPerfMetric())
            }
        }

        perfMetricBuilder.putAllAttributes(trace.getAttributes())

        // Copy of the non-null sessions, taken under the trace's session lock.
        val sessionList: List<PerfSession>
        synchronized(trace.i) {
            val nonNullSessions = ArrayList<PerfSession>()
            for (session in trace.i as List<PerfSession?>) {
                if (session != null) {
                    nonNullSessions.add(session)
                }
            }
            sessionList = Collections.unmodifiableList(nonNullSessions)
        }

        val sessions = PerfSession.d(sessionList)

        // Sessions are added only when the converted array is non-null.
        if (sessions != null) {
            perfMetricBuilder.addAllSessions(Arrays.asList(*sessions))
        }

        return perfMetricBuilder.build() as PerfMetric
    }

    fun getAvailableWidth(): Int {
        // The parent width minus the sheet width and inner margin (the expanded offset), never
        // negative.
        return Math.max(
            0,
            (observer as SideSheetBehavior<*>).expandedOffset
        )
    }

    final override fun getUseCaseConfig(): CaptureConfig {
        // A new CaptureConfig is built over the current options on each call.
        return CaptureConfig(OptionsBundle.from(observer as MutableOptions))
    }

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String): String {
            val json = JSONObject()
            val params = JSONObject()

            // Every bundle key is copied. A key whose value is null is left out, because
            // JSONObject.put with a null value removes the mapping.
            for (key in bundle.keySet()) {
                params.put(key, bundle[key])
            }

            json.put("name", name)
            json.put("parameters", params)

            return json.toString()
        }
    }
}
