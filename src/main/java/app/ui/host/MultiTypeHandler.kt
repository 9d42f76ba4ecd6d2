/*
 * Implements many callback interfaces, with each instance playing one role. `target` holds the
 * object that role works on, and `kind` picks a branch in the methods that several roles share.
 * The constructor that takes only a kind builds its own target for a few kinds. Every other kind
 * goes through `applyConfig`, which switches the instance to kind 7 holding a camera analysis
 * configuration. The other constructors wrap a target they are given. The roles include window
 * insets, loader factories, toolbar menu callbacks, drawer navigation, text-recognition mapping,
 * pooled-item recycling and camera configuration failures. Billing callbacks form a chain: setup
 * queries purchases, the results are applied, and a disconnect starts a new connection. Methods
 * that ignore `kind` assume their target type, so using them on an instance with the wrong target
 * fails at the cast.
 */
package app.ui.host

import androidx.activity.result.ActivityResultCallback as ResultCallback
import adapter.AdapterCallback
import android.content.Context
import android.content.res.Resources
import android.graphics.Matrix
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.os.Vibrator
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.drawerlayout.widget.DrawerLayout
import app.ui.base.MenuCallback
import app.ui.base.MenuModel
import app.ui.base.PresenterCallback
import app.ui.base.SubMenuModel
import app.main.AppController
import boundary.BoundaryCasts
import cache.LruStore
import app.callback.DispatchListener
import camera.AnalysisUseCase
import camera.CameraError
import cameracore.AnalysisConfig
import cameracore.Config
import cameracore.ConfigBuilder
import cameracore.MutableConfig
import cameracore.OptionsSnapshot
import cameracore.SessionConfig
import cameracore.SurfaceClosedException
import cameraimpl.CameraController
import cameraimpl.CapturedPair
import cameraimpl.FetchHolder
import characteristics.CharacteristicsCompat
import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.mlkit_vision_text_common.zzsa
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.navigation.NavigationView
import com.dordero.ocr.textscanner.CodeScan
import com.dordero.ocr.textscanner.R
import com.dordero.ocr.textscanner.ui.home.HomeFragment
import compat.AppDelegate
import app.tasks.EventAdapter
import compat.TaskRunnable
import compatutil.ClockSource
import androidx.core.util.ObjectsCompat
import androidx.customview.widget.Openable as ClosableContainer
import deps.Dependencies
import dynamicrange.DynamicRangeDefaults
import dynamicrange.ProfilesWrapper
import executors.ExecutorSource
import futures.CompletionCallback
import imaging.ImageUtil
import inject.ValueSource
import links.Component
import loader.ByteConverter
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.ResourceLoader
import navgraph.GraphSearch
import navigation.ActivityRoute
import navigation.RouteController
import navigation.RouteGroup
import navigation.RouteOptions
import navui.NavHelpers
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import pool.PooledItem
import app.libversion.AppHelper
import providers.ValueProvider
import queryparams.QueryParamsBuilder
import remote.ConfigFetcher
import remote.FetchContinuation
import app.ui2.ProcessingRunnable
import com.android.billingclient.api.PurchasesResponseListener as PurchasesListener
import com.android.billingclient.api.BillingClient as StoreClient
import com.android.billingclient.api.BillingResult as StoreResult
import com.android.billingclient.api.BillingClientStateListener as StoreStateListener
import streamloader.StreamLoader
import targets.TargetOptions
import textresult.RecognizedText
import upload.UploadMonitor
import upload.UploadStore
import upload.UploadTask
import haptics.VibrationEffects
import androidx.core.view.WindowInsetsCompat as Insets
import viewcompat.InsetsBuilder
import viewcompat.InsetsBuilder29
import viewcompat.InsetsBuilder30
import viewcompat.InsetsListener
import viewcompat.InsetsToolbarLayout
import navui.NavigationListenerView
import viewcompat.ViewSupport
import viewcompat.WindowFitting
import widget.WidgetCallback
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.ArrayDeque
import java.util.Queue
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

class MultiTypeHandler : InsetsListener, WidgetCallback, PresenterCallback, CompletionCallback, ConfigBuilder,
    AdapterCallback, ResultCallback<Any?>, ValueSource, ByteConverter, LoaderFactory, MenuCallback, zzu<Any?, Any?>,
    OnFailureListener, StoreStateListener, OnSuccessListener<Any?>, PurchasesListener {

    // Selects which of the callback roles this instance plays.
    @JvmField
    var kind: Int = 0

    /**
     * Its type depends on the role: a MutableConfig, CameraController, Queue, LruStore, toolbar,
     * WebView provider factory, Matrix and others, each cast where it is used.
     */
    @JvmField
    var target: Any? = null

    /**
     * Kind 9 picks an insets builder by SDK level (30 and up, 29, or older). Kind 16 gives the
     * LruStore used by `build`, and kind 17 the empty queue used by `recycle`. Kinds 21 and 22
     * leave `target` null. Any other kind runs `applyConfig`, which resets the kind; for example,
     * kind 3 ends up as kind 7 with a fresh MutableConfig.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                val sdk = Build.VERSION.SDK_INT
                if (sdk >= 30) {
                    target = InsetsBuilder30()
                } else if (sdk >= 29) {
                    target = InsetsBuilder29()
                } else {
                    target = InsetsBuilder()
                }
            }
            16 -> {
                target = LruStore()
            }
            17 -> {
                @Suppress("UNUSED_VARIABLE")
                val chars = ImageUtil.charTable
                target = ArrayDeque<Any?>(0)
            }
            21 -> {
                target = null
            }
            22 -> {
            }
            else -> {
                applyConfig(MutableConfig.create())
            }
        }
    }

    constructor(config: MutableConfig) {
        applyConfig(config)
    }

    constructor(component: Component) {
        kind = 8
        target = component
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Always switches to kind 7. If `retrieveOption` throws IllegalArgumentException, the option
     * is treated as absent. A stored target class other than AnalysisUseCase is rejected;
     * otherwise the class is set to AnalysisUseCase. A name is generated only when none is stored,
     * as the canonical class name, "-", and a random UUID. An existing name is kept.
     */
    private fun applyConfig(config: MutableConfig) {
        kind = 7
        target = config
        val classOption = TargetOptions.targetClass
        var storedName: Any? = null
        var storedClass: Any? = null
        try {
            storedClass = config.retrieveOption(classOption)
        } catch (e: IllegalArgumentException) {
        }
        val targetClass = storedClass as Class<*>?
        if (targetClass != null && targetClass != AnalysisUseCase::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass)
        }
        (target as MutableConfig).insertOption(TargetOptions.targetClass, AnalysisUseCase::class.java)
        val options: OptionsSnapshot = target as MutableConfig
        val nameOption = TargetOptions.targetName
        try {
            storedName = options.retrieveOption(nameOption)
        } catch (e: IllegalArgumentException) {
        }
        if (storedName == null) {
            val name = AnalysisUseCase::class.java.canonicalName + "-" + UUID.randomUUID()
            (target as MutableConfig).insertOption(TargetOptions.targetName, name)
        }
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsCompat): MultiTypeHandler {
            val sdk = Build.VERSION.SDK_INT
            var handler: MultiTypeHandler? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(
                    CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES
                ) as DynamicRangeProfiles?
                if (profiles != null) {
                    androidx.core.util.Preconditions.checkState(
                        sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    handler = MultiTypeHandler(ProfilesWrapper(profiles), 5)
                }
            }
            return handler ?: DynamicRangeDefaults.defaultRanges as MultiTypeHandler
        }
    }

    /**
     * Kind 15 expects Resources as its target and builds a ResourceLoader that delegates to the
     * factory's Uri-to-ParcelFileDescriptor loader. Every other kind casts the target to LruStore,
     * which only the kind-16 constructor provides.
     */
    override fun build(factory: MultiLoaderFactory): Loader {
        when (kind) {
            15 -> return ResourceLoader(
                target as Resources,
                factory.build(Uri::class.java, ParcelFileDescriptor::class.java)
            )
            else -> return StreamLoader(target as LruStore)
        }
    }

    /**
     * The ByteArrayInputStream returned here matches the InputStream class declared by
     * `dataClass`.
     */
    override fun convert(bytes: ByteArray): Any {
        return ByteArrayInputStream(bytes)
    }

    override fun dataClass(): Class<*> {
        return InputStream::class.java
    }

    /**
     * When a submenu changes mode, its whole root menu is closed first. The event is then
     * forwarded to the toolbar's callback, if one is set.
     */
    override fun onMenuModeChanged(menu: MenuModel, allMenusAreClosing: Boolean) {
        if (menu is SubMenuModel) {
            menu.rootMenu().close(false)
        }
        val callback = (target as androidx.appcompat.widget.b_2).g
        if (callback != null) {
            callback.onMenuModeChanged(menu, allMenusAreClosing)
        }
    }

    /**
     * Builds a new UploadTask on every call, from the providers, store, monitor and clock held in
     * Dependencies.
     */
    override fun provide(): Any {
        val deps = target as Dependencies
        return UploadTask(
            deps.firstProvider as ValueProvider,
            deps.secondProvider as ValueProvider,
            deps.thirdProvider as ValueProvider,
            deps.fourthProvider as ValueProvider,
            deps.store as UploadStore,
            deps.monitor as UploadMonitor,
            deps.clock as ClockSource
        )
    }

    /**
     * Passes the created provider through BoundaryCasts so it can be used as the boundary
     * interface.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryCasts.cast(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun mutableConfig(): Config {
        return target as MutableConfig
    }

    override fun onMenuChanged(menu: MenuModel) {
    }

    /**
     * Kind 1 lets the delegate adjust the top inset. The system window insets are replaced only
     * when the top value changes, keeping left, right and bottom. Example: top 24 adjusted to 0
     * gives insets with top 0. In any other kind the toolbar layout keeps the insets only when it
     * fits system windows, and null otherwise. It requests a layout only when that stored value
     * changes, and always consumes the system window insets.
     */
    override fun onApplyWindowInsets(view: View, insets: Insets): Insets {
        var applied: Insets? = null
        when (kind) {
            1 -> {
                val top = insets.systemWindowInsetTop
                val adjustedTop = (target as AppDelegate).adjustTopInset(insets, null)
                return ViewSupport.dispatchInsets(
                    view,
                    if (top != adjustedTop) {
                        insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft, adjustedTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
                    } else {
                        insets
                    }
                )
            }
            else -> {
                val toolbarLayout = target as InsetsToolbarLayout
                @Suppress("UNUSED_VARIABLE")
                val registry = ViewSupport.registry
                if (WindowFitting.fitsSystemWindows(toolbarLayout)) {
                    applied = insets
                }
                if (!ObjectsCompat.equals(toolbarLayout.C, applied)) {
                    toolbarLayout.C = applied
                    toolbarLayout.requestLayout()
                }
                return insets.consumeSystemWindowInsets()
            }
        }
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryCasts.cast(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun supportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Does nothing unless the response code is 0. An empty purchase list turns ads on through an
     * AppController of kind 13. Otherwise each purchase is passed to the HomeFragment's
     * `handlePurchase`.
     */
    override fun onPurchasesResult(result: StoreResult, purchases: List<*>) {
        if (result.responseCode == 0) {
            if (purchases.isEmpty()) {
                AppController(((target as AppHelper).delegate as HomeFragment).context, 13).setAdsEnabled(true)
            } else {
                @Suppress("UNCHECKED_CAST")
                for (purchase in purchases as List<Purchase>) {
                    ((target as AppHelper).delegate as HomeFragment).handlePurchase(purchase)
                }
            }
        }
    }

    override fun onSetupFinished(result: StoreResult) {
        // After a successful connection, in-app purchases are queried. The results arrive through
        // a DispatchListener wrapping this handler.
        if (result.responseCode == 0) {
            // The controller's `queue` field holds the billing client that has just connected.
            val client = (target as AppController).queue as StoreClient
            val builder = QueryParamsBuilder(0)
            builder.productType = "inapp"
            val params = builder.build()
            val callback = DispatchListener(this, 0)
            client.queryPurchases(params.productType as String, callback)
        }
    }

    /**
     * Reads the billing response code from the result intent and sends it, with the intent's
     * extras, to the activity's receiver if one is set. It logs whenever the result code is not
     * RESULT_OK (−1) or the response code is not 0. The proxy activity is finished in every case.
     */
    override fun onActivityResult(value: Any?) {
        val activity = target as ProxyBillingActivityV2
        val result = value as ActivityResult
        val data = result.data
        val responseCode = zzb.zze(data, "ProxyBillingActivityV2").responseCode
        val receiver = activity.v
        if (receiver != null) {
            receiver.send(responseCode, if (data == null) null else data.extras)
        }
        val resultCode = result.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzb.zzk(
                "ProxyBillingActivityV2",
                String.format(
                    "External offer dialog finished with resultCode: %s and billing's responseCode: %s",
                    resultCode,
                    responseCode
                )
            )
        }
        activity.finish()
    }

    /**
     * Requires `target` to be the MutableConfig installed by `applyConfig`.
     */
    override fun useCaseConfig(): AnalysisConfig {
        return AnalysisConfig(OptionsSnapshot.from(target as MutableConfig))
    }

    // CodeScan builds the analysis config under this name.
    fun build(): AnalysisConfig = useCaseConfig()

    /**
     * Reconnects with a new kind-26 handler around the same controller. Its setup and disconnect
     * callbacks therefore come back into this class.
     */
    override fun onDisconnected() {
        val session = target as AppController
        (session.queue as StoreClient).startConnection(MultiTypeHandler(session, 26))
    }

    /**
     * Kind 4 moves the camera controller to state 5, but only while the session status is 2 and
     * the controller state is 4. Every other kind starts a remote config fetch and chains
     * FetchContinuation on the fetcher's executor.
     */
    fun dispatch() {
        when (kind) {
            4 -> {
                val controller = target as CameraController
                if (controller.session.status == 2 && controller.state == 4) {
                    (target as CameraController).setState(5)
                }
            }
            else -> {
                val fetcher = (target as FetchHolder).fetcher as ConfigFetcher
                val task = fetcher.fetch()
                val continuation = FetchContinuation(fetcher)
                task.onSuccessTask(fetcher.executor, continuation)
            }
        }
    }

    /**
     * Kind 24 only shows a toast. Every other kind treats `target` as a ProcessingRunnable. It
     * stops the loading animation, shows the done animation and result views, vibrates, and sets
     * the error message.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            24 -> {
                Toast.makeText(
                    ((target as EventAdapter).observer as CodeScan).applicationContext,
                    "Code Not Found",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                val sheet = target as ProcessingRunnable
                sheet.loadingAnimation.cancelAnimation()
                sheet.loadingAnimation.visibility = View.INVISIBLE
                sheet.doneAnimation.visibility = View.VISIBLE
                sheet.combinedView.visibility = View.VISIBLE
                sheet.headingText.visibility = View.VISIBLE
                sheet.subtitleText.visibility = View.VISIBLE
                sheet.doneAnimation.playAnimation()
                val context = sheet.activity
                val vibratorService = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // VibrationEffect needs API 26 (O). Older devices use the plain 50 ms duration
                // call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibratorService.vibrate(VibrationEffects.defaultEffect())
                } else {
                    vibratorService.vibrate(50L)
                }
                sheet.actionText.text = "Error Extracting Text.\nClear image and correct language recommended"
            }
        }
    }

    /**
     * For a closed surface, it looks for the first active session config that contains that
     * surface. It then posts a TaskRunnable for that config's first error listener on the main
     * thread. With no matching config or no listeners it does nothing. A cancellation is only
     * logged. For any other throwable, a controller in state 4 is updated with CameraError(4, t).
     * After that, only access and timeout errors are logged.
     */
    override fun onFailure(t: Throwable) {
        val isSurfaceClosed = t is SurfaceClosedException
        var matchingConfig: SessionConfig? = null
        if (isSurfaceClosed) {
            val controller = target as CameraController
            val closedSurface = (t as SurfaceClosedException).surface
            // Find the session config that owns the closed surface
            for (config in controller.useCaseRegistry.activeConfigs()) {
                if (config.surfaces().contains(closedSurface)) {
                    matchingConfig = config
                    break
                }
            }
            if (matchingConfig != null) {
                val owner = target as CameraController
                val executor = ExecutorSource.mainThread()
                val errorListeners = matchingConfig.errorListeners
                if (!errorListeners.isEmpty()) {
                    val listener = errorListeners[0]
                    owner.debugLog("Posting surface closed", Throwable())
                    executor.execute(TaskRunnable(8, listener, matchingConfig))
                }
            }
            return
        }
        if (t is CancellationException) {
            (target as CameraController).debugLog("Unable to configure camera cancelled", null)
            return
        }
        if ((target as CameraController).state == 4) {
            (target as CameraController).updateState(4, CameraError(4, t), true)
        }
        if (t is CameraAccessException) {
            (target as CameraController).debugLog("Unable to configure camera due to " + t.message, null)
        } else if (t is TimeoutException) {
            androidx.camera.extensions.internal.sessionprocessor.f_2.l(
                "Camera2CameraImpl",
                "Unable to configure camera " + (target as CameraController).cameraInfo.cameraId + ", timeout!"
            )
        }
    }

    /**
     * Both branches call `dispatch`, so only `dispatch`'s own kind switch decides what happens.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            4 -> {
                dispatch()
            }
            else -> {
                dispatch()
            }
        }
    }

    /**
     * Synchronized on this handler, so concurrent recycles reach the queue one at a time. The
     * payload and extra are cleared before the item is pooled. Only the kind-17 constructor
     * creates the queue.
     */
    @Synchronized
    fun recycle(item: PooledItem) {
        item.payload = null
        item.extra = null
        @Suppress("UNCHECKED_CAST")
        (target as Queue<Any?>).offer(item)
    }

    /**
     * The root menu returns false and leaves the toolbar unchanged. A submenu records its item id
     * in the toolbar's `A` field, then passes the event to callback `g`, with false if there is
     * none.
     */
    override fun onMenuOpened(menu: MenuModel): Boolean {
        val toolbar = target
        val rootMenu = (toolbar as androidx.appcompat.widget.b_2).d
        val result = false
        if (menu === rootMenu) {
            return false
        }
        toolbar.A = (menu as SubMenuModel).menuItem.id
        val callback = toolbar.g
        return if (callback != null) callback.onMenuOpened(menu) else result
    }

    /**
     * Requires the view's listener to be a CapturedPair of a RouteController and a NavigationView;
     * without a listener it returns false. The current node and its parent must be non-null.
     * Activity destinations use the `anim` transition resources, and all other destinations use
     * the `animator` ones.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (target as NavigationListenerView).l
        if (listener != null) {
            val pair = listener as CapturedPair
            val navController = pair.first as RouteController
            val contentView: View = pair.second as NavigationView
            var handled = false
            val currentNode = navController.currentNode()!!
            val parentGroup = currentNode.parent!!
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            if (parentGroup.findNode(item.itemId, true) is ActivityRoute) {
                enterAnim = R.anim.nav_default_enter_anim
                exitAnim = R.anim.nav_default_exit_anim
                popEnterAnim = R.anim.nav_default_pop_enter_anim
                popExitAnim = R.anim.nav_default_pop_exit_anim
            } else {
                enterAnim = R.animator.nav_default_enter_anim
                exitAnim = R.animator.nav_default_exit_anim
                popEnterAnim = R.animator.nav_default_pop_enter_anim
                popExitAnim = R.animator.nav_default_pop_exit_anim
            }
            val popUpToId: Int
            val keepState: Boolean
            // Items outside the secondary/system order categories pop back to the graph's start node
            if ((item.order and 0x30000) == 0) {
                @Suppress("UNUSED_VARIABLE")
                val defaultId = RouteGroup.defaultId
                popUpToId = GraphSearch.findStart(navController.rootGroup()).id
                keepState = true
            } else {
                // Example: order 0x10000 is in a masked category, so nothing is popped (−1) and
                // state is not kept. Order 0 instead pops to the start node with state kept.
                keepState = false
                popUpToId = -1
            }
            val options = RouteOptions(
                true, true, popUpToId, false, keepState,
                enterAnim, exitAnim, popEnterAnim, popExitAnim
            )
            // An IllegalArgumentException from `navigate` is swallowed and leaves `handled` false.
            // The item counts as handled only when the new current node matches its id.
            try {
                navController.navigate(item.itemId, null, options)
                val destination = navController.currentNode()
                if (destination != null && NavHelpers.matchesDestination(destination, item.itemId)) {
                    handled = true
                }
            } catch (e: IllegalArgumentException) {
            }

            // After successful navigation, a drawer parent is closed. Otherwise the view's bottom
            // sheet, if any, gets state 5.
            if (handled) {
                val parent = contentView.parent
                if (parent is ClosableContainer) {
                    (parent as DrawerLayout).close()
                } else {
                    val behavior = NavHelpers.findBottomSheet(contentView)
                    if (behavior != null) {
                        behavior.state = 5
                    }
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Pairs each recognized text element with the target Matrix in a RecognizedText.
     */
    override fun zza(value: Any?): Any? {
        val matrix = target as Matrix
        val text = value as zzsa
        return RecognizedText(text, matrix)
    }
}
