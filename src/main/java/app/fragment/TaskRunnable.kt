/*
 * Packs many small deferred actions into one Runnable. kind selects a branch in run, and that
 * branch casts owner and argument to the types it expects, so a mismatched pair only fails, with
 * ClassCastException, when run executes. Some branches do work bookkeeping: advancing a serial
 * executor, mirroring or cancelling futures, stopping work for a token, or notifying state
 * listeners. Kinds 10 to 26 only hand the pair to static methods of other classes. Three branches
 * hold a lock while they read and change shared fields.
 */
package app.fragment

import android.adservices.topics.GetTopicsRequest
import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.o_2
import app.components.ProviderValueSet
import app.components.RequestBody
import app.concurrent.PendingFuture
import app.constraints.StateListener
import app.database.InvalidationClient
import app.foreground.ForegroundRequest
import app.future.CancellationMarker
import app.future.ResultFuture
import app.handler.AsyncHandlers
import app.inject.ProviderHandler
import app.inject.ValueProvider
import app.invalidation.InvalidationConfig
import app.logging.WorkerLog
import app.tasks.ContextTask
import app.tasks.SerialExecutor
import app.timing.TimeoutTracker
import app.tracking.StateTracker
import app.work.PremiumSheet
import app.work.TokenLauncher
import app.work.WorkToken
import com.applovin.impl.p9_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.k_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.s_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinBidTokenCollectionListener
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import java.util.Random

/** Runs one of several deferred actions, chosen by [kind], on [owner] with [argument]. */
class TaskRunnable(
    val kind: Int,
    val owner: Any?,
    val argument: Any?
) : Runnable {

    private fun prepareTables() {
        val dao = owner as InvalidationClient
        val tableNames = argument as Array<String>
        val context = InvalidationConfig.code
        dao.javaClass
        val sql = tableNames.copyOf()
        throw NullPointerException()
    }

    private fun completeFuture() {
        val tracker = owner as ConstraintTrackingWorker
        val innerFuture = argument as PendingFuture<Nothing>
        // Both branches run while tracker.c is held, so reading d and writing f happen as one step
        // with respect to other holders of that lock.
        synchronized(tracker.c) {
            if (tracker.d) {
                val future = tracker.f
                val context = WorkerLog.tag
                future.set(o_2())
            } else {
                tracker.f.setFuture(innerFuture)
            }
        }
    }

    private fun provideValue() {
        val rb = owner as RequestBody<Any?>
        val value = argument as ValueProvider<Any?>
        // provider must still be the EMPTY sentinel; a second call throws IllegalStateException
        // before anything is changed.
        check(rb.provider === RequestBody.EMPTY) { "provide() can be called only once." }
        var producer: ProviderHandler<Any?>?
        synchronized(rb) {
            // The handler is taken and cleared in the same locked step that stores the value, so
            // only one caller can obtain it.
            producer = rb.handler
            rb.handler = null
            rb.provider = value
        }
        // The handler is called after the lock is released; a null handler throws
        // NullPointerException here.
        producer!!.onProvided(value)
    }

    override fun run() {
        when (kind) {
            2 -> {
                val initializer: ProfileInstallerInitializer = owner as ProfileInstallerInitializer
                val ctx: Context = argument as Context
                initializer.javaClass
                val threadHandler: Handler
                // API 28 and later use AsyncHandlers.create on the main looper; older versions use
                // a plain main-looper Handler.
                threadHandler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlers.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }

                // nextInt(1000) yields 0 to 999, so the delay ranges from 5000 to 5999 ms. For
                // example, a draw of 342 gives 5342 ms.
                val magicNumber: Int = Random().nextInt(maxOf(1000, 1))

                threadHandler.postDelayed(ContextTask(ctx, 1), (5000 + magicNumber).toLong())
                return
            }

            3 -> prepareTables()

            4 -> {
                val work: Runnable = owner as Runnable
                val executor: SerialExecutor = argument as SerialExecutor
                try {
                    work.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }

            5 -> {
                val sheet: PremiumSheet = owner as PremiumSheet
                val future = argument as PendingFuture<*>
                // The argument future is cancelled only when the sheet's result holds
                // CancellationMarker; otherwise nothing happens.
                if (sheet.resultFuture.value is CancellationMarker) {
                    future.cancel(true)
                }
                return
            }

            6 -> {
                val repo: TimeoutTracker = owner as TimeoutTracker
                val token: WorkToken = argument as WorkToken
                (repo.launcher as TokenLauncher).stopWork(token, 3)
                return
            }

            7 -> {
                val listeners = owner as List<StateListener<Any?>>
                val result: StateTracker<Any?> = argument as StateTracker<Any?>
                // currentState is read again for each listener, so every listener gets the value
                // current at its own call.
                for (l in listeners) {
                    l.onStateChanged(result.currentState)
                }
                return
            }

            8 -> {
                val worker: ForegroundRequest = owner as ForegroundRequest
                val out: ResultFuture<Any?> = argument as ResultFuture<Any?>
                // When the worker's future is not cancelled, out follows the target worker's
                // foreground-info future; otherwise out is cancelled.
                if (worker.future.value !is CancellationMarker) {
                    out.setFuture(worker.targetWorker.getForegroundInfoAsync())
                } else {
                    out.cancel(true)
                }
                return
            }

            9 -> completeFuture()

            // The casts here are to nullable types, so a null owner or argument passes through to
            // the called method.
            10 -> com.applovin.impl.adview.a_2.r(owner as com.applovin.impl.adview.a_2?, argument as AppLovinAd?)

            11 -> com.applovin.impl.adview.a_2.n(owner as com.applovin.impl.adview.a_2?, argument as WebView?)

            12 -> com.applovin.impl.adview.a_2.e(owner as com.applovin.impl.adview.a_2?, argument as MotionEvent?)

            13 -> AppLovinAdServiceImpl.c(owner as AppLovinAdServiceImpl?, argument as p9_2?)

            14 -> NativeCrashReporter.a(owner as NativeCrashReporter?, argument as com.applovin.impl.sdk.e_2.b_2?)

            15 -> com.applovin.impl.sdk.i_2.a(owner as com.applovin.impl.sdk.i_2?, argument as Activity?)

            16 -> com.applovin.impl.sdk.i_2.d(owner as com.applovin.impl.sdk.i_2?, argument as String?)

            17 -> com.applovin.impl.sdk.j_2.j(owner as com.applovin.impl.sdk.j_2?, argument as AppLovinSdkInitializationConfiguration?)

            18 -> k_2.b(owner as k_2?, argument as AppLovinBidTokenCollectionListener?)

            19 -> com.applovin.impl.sdk.l_2.a(owner as com.applovin.impl.sdk.l_2?, argument as AppLovinBidTokenCollectionListener?)

            20 -> com.applovin.impl.sdk.nativeAd.b_2.e(owner as com.applovin.impl.sdk.nativeAd.b_2?, argument as AppLovinNativeAdImpl?)

            // This cast is to non-null Long, so a null argument throws here.
            21 -> com.applovin.impl.sdk.o_2.b(owner as com.applovin.impl.sdk.o_2?, argument as Long)

            22 -> s_2.d(owner as s_2?, argument as List<Nothing>?)

            23 -> s_2.a(owner as s_2?, argument as String?)

            24 -> s_2.c(owner as s_2?, argument as GetTopicsRequest?)

            25 -> ImageViewUtils.c(owner as ImageView?, argument as Bitmap?)

            26 -> AppLovinAdapterAdViewListener.a(owner as AppLovinAdapterAdViewListener?, argument as AppLovinAd?)

            27 -> {
                val service: JobService = owner as JobInfoSchedulerService
                val params: JobParameters = argument as JobParameters
                val jobCode = JobInfoSchedulerService.b
                // false tells JobScheduler not to reschedule this job.
                service.jobFinished(params, false)
                return
            }

            28 -> provideValue()

            else -> {
                // Reached for kind 0, kind 1 and any kind above 28.
                val stateController: ProviderValueSet<Any?> = owner as ProviderValueSet<Any?>
                val consumer: ValueProvider<Any?> = argument as ValueProvider<Any?>
                synchronized(stateController) {
                    val buffer = stateController.values
                    // While values is null, providers queue in pendingProviders; once values
                    // exists, each provider's get() result is added directly. For example, after
                    // values is set, a provider whose get() returns 7 adds 7 to values.
                    if (buffer == null) {
                        stateController.pendingProviders.add(consumer)
                    } else {
                        stateController.values.add(consumer.get())
                    }
                }
                return
            }
        }
    }
}
