/*
 * Keeps one object that, depending on which constructor built it, plays one of several roles
 * through the same five untyped fields: a registry of lifecycle-bound cameras, a deep link intent
 * builder over a navigation graph, a wrapper over two preference stores, a billing helper, an
 * output configuration builder, or an animation-cancel listener. Each method casts the fields to
 * the types its role expects, so a method called on an object built for another role fails at its
 * first cast. In the camera role, context is the lock, target maps keys to cameras, store maps
 * observers to their key sets, queue is a stack of active owners and state is the coordinator. In
 * the billing role, store is a second instance built for settings, so purchase results end up in
 * its stored "ads" flag.
 */
package app.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.i_2
import androidx.fragment.app.p1_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener as BillingListener
import com.android.billingclient.api.BillingResult
import billing.ProductDetailsQuery
import app.ui.host.MultiTypeHandler
import app.tasks.EventAdapter
import cameras.EventAdapterObserver
import cameras.LifecycleCameraKey
import androidx.core.os.CancellationSignal.OnCancelListener
import catalog.ProductBuilder
import com.android.billingclient.api.Purchase
import androidx.core.util.Preconditions
import com.google.android.gms.internal.play_billing.a_2
import androidx.camera.core.concurrent.CameraCoordinator
import destinations.DestinationNames
import app.callback.DispatchListener
import app.libversion.AppHelper
import androidx.camera.core.DynamicRange
import imaging.ImageReaderHolder
import navigation.BackStackEntry
import navigation.DeepLinkArg
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.camera.core.impl.DeferrableSurface as CameraSurface
import output.OutputConfig
import params.ParamsBuilder
import pending.PendingPurchasesConfig
import products.ProductQueryHelper
import task.TaskStackBuilder
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.internal.CameraUseCaseAdapter.CameraException as AdapterException
import usecase.UseCaseAdapter
import java.util.ArrayDeque
import java.util.Collections

/**
 * Implements both listeners so the billing client built here can report purchases back to this
 * instance, and so the animation role can react to cancellation.
 */
class AppController : OnCancelListener, BillingListener {
    /**
     * In the camera role this object is the monitor for every synchronized block, so it must be
     * non-null before any camera method runs.
     */
    @JvmField
    var context: Any? = null
    @JvmField
    var target: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var queue: Any? = null
    @JvmField
    var state: Any? = null

    // The variant selects which of the shared fields get prepared.
    constructor(variant: Int) {
        // Variants 1, 6, 7, 9 and 11 leave every field null; 2 builds the camera registry; 8 nulls
        // all five fields; any other value only puts an empty HashSet in context.
        when (variant) {
            1, 6, 7, 9, 11 -> {
            }
            2 -> {
                context = Any()
                target = HashMap<Any?, Any?>()
                store = HashMap<Any?, Any?>()
                // Owners are pushed to the front, so peek returns the most recently activated
                // owner; activateCamera and removeCamera keep this order.
                queue = ArrayDeque<LifecycleOwner>()
            }
            8 -> {
                context = null
                target = null
                store = null
                queue = null
                state = null
            }
            else -> {
                context = HashSet<Any?>()
                target = null
            }
        }
    }

    // Variant 13 opens the settings stores; any other variant prepares a deep link launch intent.
    constructor(context: Context, variant: Int) {
        if (variant != 13) {
            this.context = context
            var intent: Intent?
            if (context is Activity) {
                // An Activity relaunches its own class.
                intent = Intent(context, context.javaClass)
            } else {
                // Other contexts use the package's launch intent, falling back to an empty Intent
                // when none exists, so target is never null after this branch.
                intent = context.packageManager.getLaunchIntentForPackage((this.context as Context).packageName)
                if (intent == null) {
                    intent = Intent()
                }
            }
            // Together these flags make the deep link start a new task and clear the one it lands
            // in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            target = intent
            // Holds the DeepLinkArg entries that createDeepLink and validateDestinations read in
            // order.
            queue = ArrayList<Any?>()
        } else {
            this.context = context
            target = context.getSharedPreferences("com.dordero.ocr.textscanner.settings", 0)
            store = context.getSharedPreferences("com.dordero.ocr.textscanner.adsettings", 0)
            // Each editor is created once and reused by every setter; each setter calls apply,
            // which updates the in-memory values at once and writes to disk in the background.
            queue = (target as SharedPreferences).edit()
            state = (store as SharedPreferences).edit()
        }
    }

    /**
     * Builds the billing role: store is a settings instance used to record the ads flag, and state
     * is the product id that purchaseProduct queries.
     */
    constructor(context: Context, activity: Activity) {
        this.context = context
        this.target = activity
        this.store = AppController(context, 13)
        this.state = "text_snap_pro_soul_cloud_monthly"

        val builder = PendingPurchasesConfig()
        builder.oneTimeProductsEnabled = true
        builder.otherPlansEnabled = false
        if (!builder.oneTimeProductsEnabled)
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")

        val client = BillingClient(builder, context, this)
        queue = client
        // startConnection returns before setup completes; the MultiTypeHandler receives the setup
        // result, so the log below only records that the connection was requested.
        client.startConnection(MultiTypeHandler(this, 26))

        Log.i("BILLING", "Connected")
    }

    /**
     * Builds the deep link role through the launch intent constructor (variant 4), then takes the
     * entry's graph into store for findDestination.
     */
    constructor(controller: BackStackEntry) : this(controller.context, 4) {
        store = controller.getGraph()
    }

    constructor()

    fun getCamera(owner: LifecycleOwner): EventAdapterObserver? {
        // Linear scan over the observers; addCamera only creates an observer when this returns
        // null, so an owner has at most one observer entry. An owner that was never added returns
        // null.
        synchronized(context!!) {
            val lifecycleCameraKeys = (store as Map<*, *>).keys
            for (lifecycleCameraKey in lifecycleCameraKeys) {
                val observer = lifecycleCameraKey as EventAdapterObserver
                if (owner == observer.owner)
                    return observer
            }
            return null
        }
    }

    fun getCameras(): Collection<*> {
        synchronized(context!!) {
            // The view is unmodifiable but backed by the live map, so later additions show through
            // after the lock is released.
            return Collections.unmodifiableCollection((target as Map<*, *>).values)
        }
    }

    fun createCamera(owner: LifecycleOwner, adapter: UseCaseAdapter): EventAdapter {
        val camera: EventAdapter
        synchronized(context!!) {
            val cameraId = adapter.cameraId
            val lifecycleCameraKey = LifecycleCameraKey(owner, cameraId)
            // A (owner, camera id) pair may be registered once; a second call with the same pair
            // throws.
            Preconditions.checkArgument(
                (target as Map<*, *>)[lifecycleCameraKey] == null,
                "LifecycleCamera already exists for the given LifecycleOwner and set of cameras",
            )
            // The lifecycle must be a LifecycleRegistry for this cast to succeed, and a destroyed
            // owner is rejected before anything is registered.
            if ((owner.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.DESTROYED)
                throw IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.")

            camera = EventAdapter(owner, adapter)
            // A camera built without use cases starts deactivated; bindUseCases activates it
            // later.
            if ((adapter.useCases() as ArrayList<*>).isEmpty()) {
                camera.deactivate()
            }
            // addCamera takes the same monitor again, which a JVM monitor allows for the thread
            // that already holds it.
            addCamera(camera)
        }
        return camera
    }

    fun addCamera(camera: EventAdapter) {
        synchronized(context!!) {
            val lifecycleOwner = camera.lifecycleOwner()
            val cameraId = camera.adapter.cameraId
            val lifecycleCameraKey = LifecycleCameraKey(lifecycleOwner, cameraId)

            // For an owner that is already observed, the new key joins its existing set; otherwise
            // a fresh set is created below and stored under a new observer.
            val observer = getCamera(lifecycleOwner)

            val lifecycleCameras: MutableSet<Any?>
            if (observer != null)
                lifecycleCameras = (store as Map<*, *>)[observer] as MutableSet<Any?>
            else
                lifecycleCameras = HashSet<Any?>()

            lifecycleCameras.add(lifecycleCameraKey)

            (target as MutableMap<Any?, Any?>)[lifecycleCameraKey] = camera

            if (observer == null) {
                // The lifecycle observer is added only once per owner, together with the map entry
                // it is keyed by.
                val newObserver = EventAdapterObserver(lifecycleOwner, this)
                (store as MutableMap<Any?, Any?>)[newObserver] = lifecycleCameras
                lifecycleOwner.lifecycle.addObserver(newObserver)
            }
        }
    }

    fun removeCamera(lifecycleOwner: LifecycleOwner) {
        synchronized(context!!) {
            (queue as ArrayDeque<LifecycleOwner>).remove(lifecycleOwner)
            stopCamerasFor(lifecycleOwner)
            if (!(queue as ArrayDeque<LifecycleOwner>).isEmpty()) {
                startCamerasFor((queue as ArrayDeque<LifecycleOwner>).peek() as LifecycleOwner)
            }
        }
    }

    fun activateCamera(lifecycleOwner: LifecycleOwner) {
        synchronized(context!!) {
            // Only owners with at least one camera holding use cases take part in activation.
            if (isBound(lifecycleOwner)) {
                val owners = queue as ArrayDeque<LifecycleOwner>
                // The first active owner is simply pushed.
                if (owners.isEmpty()) {
                    owners.push(lifecycleOwner)
                } else {
                    val coordinator = state as CameraCoordinator?
                    if (coordinator == null || coordinator.cameraOperatingMode != 2) {
                        val current = owners.peek()
                        if (lifecycleOwner != current) {
                            stopCamerasFor(current)
                            owners.remove(lifecycleOwner)
                            owners.push(lifecycleOwner)
                        }
                    }
                }
                // Runs in every branch, including when the owner is already at the head, so its
                // cameras with use cases are activated again.
                startCamerasFor(lifecycleOwner)
            }
        }
    }

    fun getImageCount(): Int {
        // Must run on the main thread, and store must hold an ImageReaderHolder.
        Threads.checkMainThread()
        Preconditions.checkState(
            (store as ImageReaderHolder?) != null,
            "The ImageReader is not initialized."
        )
        val imageReaderHolder: ImageReaderHolder =
            store as ImageReaderHolder
        synchronized(imageReaderHolder.lock) {
            // Free slots are the reader's maximum minus the images held; for example a maximum of
            // 4 with 3 acquired gives 1.
            return imageReaderHolder.imageReader.getMaxImages() -
                imageReaderHolder.acquiredCount
        }
    }

    fun acquireImage() {
        Threads.checkMainThread()
        // Fails with IllegalStateException when every slot is taken.
        Preconditions.checkState(
            getImageCount() > 0,
            "Too many acquire images. Close image to be able to process next.",
        )
        a_2.t(target)
        target = null
        throw NullPointerException()
    }

    fun bindUseCases(
        camera: EventAdapter,
        options: List<*>,
        useCases: List<*>,
        coordinator: CameraCoordinator?,
    ) {
        synchronized(context!!) {
            // Binding an empty use case list is rejected.
            Preconditions.checkArgument(!useCases.isEmpty())

            // The coordinator is stored first, so the check below and activateCamera both read the
            // one just passed in.
            this.state = coordinator

            val lifecycleOwner = camera.lifecycleOwner()
            val observer = getCamera(lifecycleOwner)
            val lifecycleCameras = (store as Map<*, *>)[observer] as Set<*>?
            val current = state as CameraCoordinator?

            if (current == null || current.cameraOperatingMode != 2) {
                for (lifecycleCameraKey in lifecycleCameras!!) {
                    val other = (target as Map<*, *>)[lifecycleCameraKey] as EventAdapter
                    if (other != camera && !other.useCases().isEmpty()) {
                        throw IllegalArgumentException("Multiple LifecycleCameras with use cases are registered to the same LifecycleOwner.")
                    }
                }
            }

            // Adapter errors surface as IllegalArgumentException with the same message, and the
            // camera is not activated.
            try {
                camera.adapter.prepare()
                camera.adapter.configure(options)
                camera.bind(useCases)
            } catch (e: AdapterException) {
                throw IllegalArgumentException(e.message)
            }

            // Owners at STARTED or RESUMED are activated at once; in earlier states the camera is
            // left inactive here.
            if ((lifecycleOwner.lifecycle as LifecycleRegistry).currentState.compareTo(Lifecycle.State.STARTED) >= 0)
                activateCamera(lifecycleOwner)
        }
    }

    fun isBound(lifecycleOwner: LifecycleOwner): Boolean {
        synchronized(context!!) {
            val observer = getCamera(lifecycleOwner)
            if (observer != null) {
                // True when any camera of the owner has use cases; an owner that was never added
                // returns false.
                for (lifecycleCameraKey in (store as Map<*, *>)[observer] as Set<*>) {
                    val camera = (target as Map<*, *>)[lifecycleCameraKey] as EventAdapter
                    if (!camera.useCases().isEmpty()) return true
                }
                return false
            }
        }
        return false
    }

    /**
     * In the animation role context is the animated View and target its parent; the view
     * transition is ended so the parent stops keeping the view it held during the animation. The
     * log is written only when verbose logging is enabled for that tag.
     */
    override fun onCancel() {
        (context as View).clearAnimation()
        (target as ViewGroup).endViewTransition(context as View)
        (store as i_2).a()
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Animation from operation " + (queue as p1_2) + " has been cancelled.")
        }
    }

    /**
     * Returns 999 when the key was never written.
     */
    fun getStorageBehaviour(): Int {
        return (target as SharedPreferences)
            .getInt(
            "storage_behaviour", 999
            )

    }

    fun setStorageBehaviour(behaviour: Int) {
        (queue as SharedPreferences.Editor).putInt("storage_behaviour", behaviour)
        (queue as SharedPreferences.Editor).apply()
    }

    /**
     * These aliases read and write the same storage_behaviour key, so they always share one value.
     */
    fun getStoredLimit(): Int = getStorageBehaviour()

    fun getStorageDays(): Int = getStorageBehaviour()

    fun setStorageDays(days: Int) = setStorageBehaviour(days)

    // The stored "ads" flag: true (a free user) until a purchase turns it off.
    fun isAdsEnabled(): Boolean {
        return (store as SharedPreferences).getBoolean(
            "ads", true
        )
    }

    fun isFreeUser(): Boolean = isAdsEnabled()

    fun requiresPremium(): Boolean = isAdsEnabled()

    /**
     * Writes through the editor of the second store, the one isAdsEnabled reads; processPurchases
     * calls this on the settings instance held in store.
     */
    fun setAdsEnabled(enabled: Boolean) {
        (state as SharedPreferences.Editor).putBoolean("ads", enabled)
        (state as SharedPreferences.Editor).apply()
    }

    /**
     * Returns 0 when no language was stored.
     */
    fun getLanguage(): Int {
        return (target as SharedPreferences)
            .getInt("language", 0)
    }

    fun getLanguageIndex(): Int = getLanguage()

    /**
     * Writes through the editor of the first store.
     */
    fun setSeenAnnouncement(seenAnnouncement: Boolean) {
        (queue as SharedPreferences.Editor).putBoolean(
            "seen_announcement",
            seenAnnouncement
        )
        (queue as SharedPreferences.Editor).apply()
    }

    /**
     * Returns false until the key is written.
     */
    fun hasSeenWelcome(): Boolean {
        return (target as SharedPreferences).getBoolean("seen_welcome", false)
    }

    // The only stored first-run state: set once the welcome (premium) sheet was seen.
    fun isOnboardingDone(): Boolean = hasSeenWelcome()

    fun createDeepLink(): TaskStackBuilder {
        // Both a graph and at least one destination are required before any intent is built.
        if ((store as NavGraph?) == null) {
            throw IllegalStateException("You must call setGraph() before constructing the deep link")
        }
        if ((queue as List<*>).isEmpty()) {
            throw IllegalStateException(
                "You must call setDestination() or addDestination() " +
                    "before constructing the deep link"
            )
        }

        val destinationIds = ArrayList<Int>()
        val destinationArgs = ArrayList<Bundle?>()
        var previous: NavDestination? = null
        // Each argument's destination expands into the ids leading to it from the previous one,
        // and every id is paired with that argument's bundle, so both lists stay the same length.
        // Example: if the first yields [root, a] and the second [b], ids are [root, a, b] and
        // bundles are [args1, args1, args2].
        for (arg in queue as List<*>) {
            val deepLinkArg = arg as DeepLinkArg
            val destinationId = deepLinkArg.destinationId
            val destination = findDestination(destinationId)
                ?: throw IllegalArgumentException(
                    "Navigation destination ${DestinationNames.getDisplayName(context as Context?, destinationId)} cannot be found in the " +
                        "navigation graph ${(store as NavGraph?)}"
                )
            for (id in destination.buildDeepLinkIds(previous)) {
                destinationIds.add(id)
                destinationArgs.add(deepLinkArg.arguments)
            }
            previous = destination
        }

        (target as Intent).putExtra("android-support-nav:controller:deepLinkIds", destinationIds.toIntArray())
        (target as Intent).putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", destinationArgs)

        val deepLink = TaskStackBuilder(context as Context?)
        val launchIntent = Intent(target as Intent)
        var component = launchIntent.component
        // Without an explicit component the activity is resolved through the package manager; if
        // none resolves, no parent stack is added and the stack holds only the launch intent.
        if (component == null) {
            component = launchIntent.resolveActivity(deepLink.context.packageManager)
        }
        if (component != null) {
            deepLink.addParentStack(component)
        }
        val intents = deepLink.intents
        intents.add(launchIntent)
        val size = intents.size
        // Every intent in the stack, parents included, carries the original deep link intent as an
        // extra.
        for (i in 0 until size) {
            val stackIntent = intents[i] as Intent?
            stackIntent?.putExtra("android-support-nav:controller:deepLinkIntent", target as Intent)
        }
        return deepLink
    }

    // Breadth-first search through the graph and its nested graphs.
    fun findDestination(destinationId: Int): NavDestination? {
        // Starts from the root graph, which may itself match; a null graph throws here. The first
        // match in breadth order wins, so a shallower id hides a deeper duplicate.
        val deque = kotlin.collections.ArrayDeque<NavDestination>()
        val graph = store as NavGraph?
        deque.addLast(graph!!)
        while (!deque.isEmpty()) {
            val node = deque.removeFirst()
            if (node.id == destinationId)
                return node
            if (node is NavGraph) {
                val children = node.iterator()
                while (children.hasNext()) {
                    deque.addLast(children.next() as NavDestination)
                }
            }
        }
        return null
    }

    /**
     * Same lookup as createDeepLink without building anything; throws on the first id not found in
     * the graph.
     */
    fun validateDestinations() {
        for (arg in queue as List<*>) {
            val destinationId: Int = (arg as DeepLinkArg).destinationId

            if (this.findDestination(destinationId) == null) {
                throw IllegalArgumentException(
                    "Navigation destination ${DestinationNames.getDisplayName(context as Context?, destinationId)} cannot be found in the " +
                    "navigation graph ${(store as NavGraph?)}"
                )
            }
        }
    }

    fun buildConfig(): OutputConfig {
        // Collects every missing required field before failing, so one message names them all; for
        // example, missing surface and dynamic range gives "Missing required properties: surface
        // dynamicRange". store is not checked and may be null.
        var missingProperties = if ((context as CameraSurface?) == null) " surface" else ""
        if ((target as List<*>?) == null) {
            missingProperties = missingProperties + " sharedSurfaces"
        }
        if ((queue as Int?) == null) {
            missingProperties = missingProperties + " surfaceGroupId"
        }
        if ((state as DynamicRange?) == null) {
            missingProperties = missingProperties + " dynamicRange"
        }

        if (missingProperties.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missingProperties)
        }

        return OutputConfig(
            context as CameraSurface?,
            target as List<*>?,
            store as String?,
            queue as Int?,
            state as DynamicRange?,
        )
    }

    fun stopCamerasFor(lifecycleOwner: LifecycleOwner) {
        synchronized(context!!) {
            val observer = getCamera(lifecycleOwner)
            // An owner with no observer is ignored.
            if (observer != null) {
                for (lifecycleCameraKey in (store as Map<*, *>)[observer] as Set<*>) {
                    val lifecycleCamera =
                        (target as Map<*, *>)[lifecycleCameraKey] as EventAdapter
                    lifecycleCamera.deactivate()
                }
            }
        }
    }

    fun startCamerasFor(lifecycleOwner: LifecycleOwner) {
        synchronized(context!!) {
            val observer = getCamera(lifecycleOwner)
            // The owner must be registered; otherwise the missing set fails the cast. Only cameras
            // holding use cases are activated.
            for (lifecycleCameraKey in (store as Map<*, *>)[observer] as Set<*>) {
                val lifecycleCamera =
                    (target as Map<*, *>)[lifecycleCameraKey] as EventAdapter
                if (!lifecycleCamera.useCases().isEmpty())
                    lifecycleCamera.activate()
            }
        }
    }

    fun endConnection() {
        // Does nothing when no client has been built.
        val client = queue as BillingClient?
        if (client != null) {
            client.endConnection()
        }
    }

    fun processPurchases(purchases: MutableList<Purchase>) {
        for (purchase in purchases) {
            // For state 1, an unacknowledged purchase is acknowledged and the result goes to the
            // EventAdapter callback without changing the ads flag here; an acknowledged one turns
            // ads off. Every other state turns ads back on.
            if (purchase.purchaseState == 1) {
                val acknowledged = purchase.isAcknowledged
                if (!acknowledged) {
                    val purchaseToken = purchase.purchaseToken
                    if (purchaseToken == null) {
                        throw IllegalArgumentException("Purchase token must be set")
                    }
                    // An acknowledgement needs the purchase token; a missing token throws before
                    // any request is sent.
                    val params = ParamsBuilder(0)
                    params.value = purchaseToken
                    val client: BillingClient =
                        queue as BillingClient
                    client.acknowledgePurchase(params.build(), EventAdapter(this, 22))
                } else {
                    (store as AppController).setAdsEnabled(false)
                }
            } else if (purchase.purchaseState == 2) {
                Toast.makeText(
                    context as Context?,
                    "Purchase is Pending. Please wait",
                    Toast.LENGTH_LONG
                ).show()
                (store as AppController).setAdsEnabled(true)
            } else if (purchase.purchaseState == 0) {
                Toast.makeText(
                    context as Context?, "Purchase Status Unknown",
                    Toast.LENGTH_SHORT
                ).show()
                (store as AppController).setAdsEnabled(true)
            } else {
                (store as AppController).setAdsEnabled(true)
            }
        }
    }

    fun initBilling() {
        // Same client setup as the billing constructor, but the setup result goes to AppHelper,
        // and a null context is rejected first.
        val context = this.context as Context?
        val params = PendingPurchasesConfig()
        params.oneTimeProductsEnabled = true
        params.otherPlansEnabled = false
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (!params.oneTimeProductsEnabled) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val client = BillingClient(params, context, this)
        // The new client replaces whatever queue held, so endConnection and purchaseProduct use
        // this one.
        queue = client
        client.startConnection(
            AppHelper(
                this,
                26
            )
        )
    }

    fun purchaseProduct() {

        // The product id in state selects the query: one particular id is queried as a one-time
        // "inapp" product, and any other id as a "subs" subscription.
        if ((state as String) == "text_snap_soul_cloud_remove_ads") {
            val productList: MutableList<Any?> = ArrayList()

            val products = ProductBuilder()
            products.productId = state as String
            products.productType = "inapp"
            productList.add(products.build())

            // A response code of 0 is treated as supported; otherwise the user sees a toast and
            // nothing is queried.
            if ((queue as BillingClient).isFeatureSupported("fff").responseCode == 0) {
                val client = queue as BillingClient
                val queryHelper = ProductQueryHelper()
                queryHelper.setProductList(productList)
                client.queryProductDetails(
                    ProductDetailsQuery(queryHelper),
                    ProductDetailsListener(
                        this
                    )
                )
            } else {
                Toast.makeText(
                    context as Context?, "Sorry, Product not Supported. Please Update Play Store",
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else {
            val products = ProductBuilder()
            products.productId = state as String
            products.productType = "subs"
            val product = products.build()
            val productList = listOf(product)

            val queryHelper = ProductQueryHelper()
            queryHelper.setProductList(productList)
            val query = ProductDetailsQuery(queryHelper)

            // Same rule for subscriptions; ProductDetailsListener receives the query result.
            if ((queue as BillingClient).isFeatureSupported("subscriptions").responseCode == 0) {
                (queue as BillingClient).queryProductDetails(
                    query,
                    ProductDetailsListener(
                        this
                    )
                )
            } else {
                Toast.makeText(
                    context as Context?, "Sorry Subscription not Supported. Please Update Play Store",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        val responseCode = result.responseCode
        // Code 0 with a list processes each purchase; code 0 with a null list matches no branch
        // and does nothing, as do codes other than 1 and 7.
        if (responseCode == 0 && purchases != null) {
            Log.i("BILLING", "PROCESSING LIST")
            processPurchases(purchases)
        } else if (responseCode == 1) {
            Toast.makeText(
                context as Context?, "Purchase Cancelled",
                Toast.LENGTH_SHORT
            ).show()
        } else if (responseCode == 7) {
            Toast.makeText(
                context as Context?,
                "You're already a TextScan Pro! Restart App",
                Toast.LENGTH_SHORT
            ).show()
            // After the toast, the in-app purchases are queried again and the result goes to
            // DispatchListener.
            val client = queue as BillingClient
            val params = ParamsBuilder(0)
            params.value = "inapp"
            val query = params.build()
            val callback = DispatchListener(this, 1)
            client.queryPurchases(query.productType as String, callback)
        }
    }
}
