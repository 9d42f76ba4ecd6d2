/*
 * Runs one of many unrelated jobs on target, chosen by the kind given at construction; each branch
 * casts target to the type it expects, so a kind paired with the wrong target type fails with a
 * ClassCastException. Kinds 0 to 28 cover view upkeep (menus, drawables, drawers, bottom sheets,
 * auto-scroll, keyboard), background work (a sequential task queue, a blocking queue worker,
 * database table invalidation, a remote config fetch, a billing disconnect) and app screens (page
 * text fetch, OCR result hand-off, splash routing), and any other kind shows a purchase toast.
 * drainTaskQueue backs kind 6, and notifyInvalidatedTables with queryInvalidatedTableIds backs
 * kind 13.
 */
package app.dispatch

import app.tasks.EventAdapter
import actionbar.OptionsBuilder
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.d0_2
import androidx.viewpager.widget.ViewPager
import autoscroll.AutoScroller
import androidx.core.widget.ListViewCompat
import billing.BillingConnection
import billing.BillingErrors
import billing.BillingUtil
import com.bumptech.glide.q_2
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.perf.metrics.AppStartTrace
import com.dordero.ocr.textscanner.HomeActivity
import com.dordero.ocr.textscanner.Onboarding
import com.dordero.ocr.textscanner.R
import com.dordero.ocr.textscanner.ResultActivity
import config.RemoteConfigValues
import connect.ServiceLink
import continuations.CallbackRunnable
import dragging.DragHelper
import drawable.ToggleDrawable
import drawer.DrawerDragCallback
import drawer.DrawerParams
import executor.HandlerRunnable
import executor.SequentialExecutor
import app.ui.MultiTaskHandler
import futures.CancellableFuture
import holders.ClearableHolder
import app.ui2.WebsiteErrorRunnable
import inappdisplay.SwipeDismissListener
import inappdisplay.WindowHost
import inappdisplay.WindowSwipeDismissListener
import inappmessaging.DisplayRequest
import inappviews.SwipeableBinding
import installations.InstallationsSource
import invalidation.InvalidationTracker
import logging.TaskFactory
import app.main.AppController
import androidx.sqlite.db.SimpleSQLiteQuery as SimpleQuery
import queue.QueueItem
import queue.QueueWorker
import remoteconfig.ConfigFetcher
import remoteservice.RemoteServiceConnection
import support.DispatchCallback
import support.ScheduledCallback
import support.ThreadFlagHolder
import ui.MenuBuilder
import util.SettleRunnable
import util.TaskContinuation
import viewcompat.ShowAnimationListener
import androidx.core.view.ViewCompat
import widget.DrawableView
import java.io.IOException
import java.util.Date

// Runs one of several tasks on the target, chosen by kind.
class DispatchRunnable(@JvmField val target: Any, val kind: Int) : Runnable {

    /**
     * Each call runs only the branch for kind. Kind 9 posts this same object again on every frame,
     * so repeated runs carry its animation on until the stop check returns early.
     */
    override fun run() {
        when (kind) {
            0 -> {
                try { LineType.performAction(target as LineType) }
                catch (e: IllegalStateException) {
                    // Only the exception with exactly this message is swallowed, so the action is
                    // simply dropped; any other IllegalStateException still propagates.
                    if (e.message !="Can not perform this action after onSaveInstanceState") throw e
                }
            }
            1 -> {
                val c = target as OptionsBuilder
                val p = c.windowCallback
                val m = c.obtainMenu()
                val n = m as? MenuBuilder
                // Menu updates are suspended while the menu is cleared and refilled, and
                // resumeUpdates sits in finally so it runs even if a panel callback throws; a
                // plain menu that is not a MenuBuilder skips both steps.
                n?.suspendUpdates()
                try { m.clear()
                    // If either onCreatePanelMenu or onPreparePanel returns false, the menu is
                    // cleared again and left empty.
                    if (!p.onCreatePanelMenu(0, m) || !p.onPreparePanel(0, null, m)) m.clear()
                } finally { n?.resumeUpdates() }
            }
            2 -> { val c = target as ToggleDrawable; c.applyState(true); c.invalidateSelf() }
            // The pending runnable field is cleared before the state refresh, so the refresh sees
            // no runnable outstanding.
            3 -> { val c = target as DrawableView; c.stateRunnable = null; c.drawableStateChanged() }
            4 -> { (target as Toolbar).showOverflowMenu() }
            5 -> {
                val c = target as ScheduledCallback
                // getAndSet(null) reads and clears pending in one atomic step, so the handler
                // callback is removed only if something was still pending, and only one caller can
                // observe the non-null value.
                if ((c.callback as HandlerRunnable).pending.getAndSet(null) != null) (c.handler as Handler).removeCallbacks(c.callback as HandlerRunnable)
            }
            6 -> {
                try { drainTaskQueue() }
                catch (error: Error) {
                    val q = target as SequentialExecutor
                    // An Error from a task skips the normal return paths in drainTaskQueue, so
                    // state is set to 1 under the queue lock before rethrowing; left at 4, every
                    // later drain would return at once.
                    synchronized(q.queue) { q.state = 1 }; throw error
                }
            }
            7 -> { (target as CancellableFuture).cancel(true) }
            8 -> { val c = target as ClearableHolder; c.value = null; c.owner = null }
            9 -> {
                val c = target as AutoScroller
                // Each frame runs only while animating is set; it scrolls the list and posts
                // itself again for the next frame.
                if (c.animating) {
                    if (c.needsReset) {
                        c.needsReset = false
                        // A reset restarts the ramp clock at the current animation time; stopTime
                        // of -1 keeps the stop check below from firing.
                        val b = c.scroller; val l=android.view.animation.AnimationUtils.currentAnimationTimeMillis()
                        b.startTime=l; b.stopTime=-1L; b.lastTime=l; b.stopValue=0.5f
                    }
                    val b = c.scroller
                    // Stops once a requested stop has finished ramping down (now later than
                    // stopTime + rampDownDuration) or shouldAnimate returns false; returning here
                    // skips the repost and ends the frame loop.
                    if ((b.stopTime>0L && android.view.animation.AnimationUtils.currentAnimationTimeMillis()>b.stopTime+b.rampDownDuration) || !c.shouldAnimate()) { c.animating = false; return }
                    if (c.needsCancel) {
                        c.needsCancel=false
                        val l=android.os.SystemClock.uptimeMillis()
                        // A synthetic event with action 3 (MotionEvent.ACTION_CANCEL) is sent once
                        // to the host view so it drops any gesture in progress before scrolling.
                        val e=android.view.MotionEvent.obtain(l,l,3,0f,0f,0); c.hostView.onTouchEvent(e); e.recycle()
                    }
                    // A lastTime of 0 means the scroller was never started, so no time delta
                    // exists.
                    if (b.lastTime==0L) throw RuntimeException("Cannot compute scroll delta before calling start()")
                    val t=android.view.animation.AnimationUtils.currentAnimationTimeMillis()
                    val nf=b.rampValueAt(t); val dt=t-b.lastTime; b.lastTime=t
                    // The factor -4n²+4n equals 4n(1-n); with nf 0.5 it is 1, so dt 16 ms and
                    // velocity 2 give dx 32, while nf 0 or 1 gives 0; toInt truncates toward zero.
                    val dx=(dt * (-4f*nf*nf + 4f*nf) * b.velocity).toInt()
                    ListViewCompat.scrollListBy(c.listView, dx); ViewCompat.postOnAnimation(c.hostView, this)
                }
            }
            10 -> { (target as DragHelper).setDragState(0) }
            11 -> {
                val c = target as DrawerDragCallback
                val edge = c.dragHelper.edgeSize; val gravity=c.gravity
                // Gravity 3 is Gravity.LEFT. A left child gets targetLeft equal to edge minus its
                // width, e.g. width 300 and edge 20 give -280; the right side uses drawer width
                // minus edge, e.g. 1080 - 20 = 1060.
                val isLeft = gravity==3
                val drawer = c.drawer
                val targetLeft: Int; val child: android.view.View?
                if (isLeft){ child=drawer.e(3); targetLeft=(if (child!=null) -child.width else 0) + edge }
                else { child=drawer.e(5); targetLeft=drawer.width - edge }
                // Slides only when the child sits further off-screen than targetLeft and its lock
                // mode is 0; otherwise nothing changes.
                if (child!=null && ((isLeft&&child.left<targetLeft)||(!isLeft&&child.left>targetLeft)) && drawer.getDrawerLockMode(child)==0){
                    val params=child.layoutParams as DrawerParams
                    c.dragHelper.smoothSlideViewTo(child, targetLeft, child.top); params.peeking=true; drawer.invalidate()
                    // The drawer on the opposite side (5 is Gravity.RIGHT) is closed, so only one
                    // side peeks.
                    val side = if (c.gravity==3) 5 else 3
                    drawer.e(side)?.let{ drawer.closeDrawer(it) }
                    // The cancel event reaches every child only while t is false, and t is set
                    // right after, so later peeks skip this dispatch.
                    if(!drawer.t){
                        val t=android.os.SystemClock.uptimeMillis()
                        val e=android.view.MotionEvent.obtain(t,t,3,0f,0f,0)
                        for(i in 0 until drawer.childCount) drawer.getChildAt(i).dispatchTouchEvent(e)
                        e.recycle(); drawer.t=true
                    }
                }
            }
            12 -> { (target as d0_2<Any?>).let { h -> val p: Any?; synchronized(h.a){p=h.f; h.f= d0_2.k }; h.h(p) } }
            13 -> { notifyInvalidatedTables() }
            14 -> { val c = target as ViewPager; c.requestLayout() }
            15 -> {
                val c = target as BillingConnection
                // Connection state is reset to 0 and the service dropped before reporting, so
                // onResult runs against a cleared client; the same disconnected error is both
                // logged and passed on.
                c.client.connectionState=0; c.client.service=null
                val err = BillingErrors.disconnected
                c.client.logEvent(BillingUtil.createEvent(24, 6, err))
                c.onResult(err)
            }
            16 -> { val c = target as q_2; c.d.addListener(c) }
            17 -> {
                val c = target as QueueWorker
                while (true) {
                    // An interrupt is re-asserted on the thread and the loop continues; the loop
                    // has no break, so only an exception other than InterruptedException ends it.
                    try { val n = c.queue.remove() as QueueItem; c.process(n) }
                    catch (e: InterruptedException) { Thread.currentThread().interrupt() }
                }
            }
            18 -> { (target as ServiceLink).client.start() }
            19 -> {
                val c = target as RemoteServiceConnection
                synchronized(c.lock) {
                    // Binding happens under the connection's lock with BIND_AUTO_CREATE; when
                    // context is null nothing is bound.
                    val i = Intent(); i.setClassName(c.packageName, "com.digitalturbine.ignite.cl.IgniteRemoteService")
                    val ctx = (target as RemoteServiceConnection).context
                    ctx?.bindService(i, c, Context.BIND_AUTO_CREATE)
                }
            }
            20 -> {
                val c = target as SettleRunnable
                c.posted=false
                val n = c.dragHelper
                // Reposts while still settling. When settling stops, the final state is applied
                // only if b.state is still 2.
                if (n!=null && n.continueSettling(true)) c.postSettle(c.targetState)
                else { val b = c.behavior as BottomSheetBehavior<*>; if(b.state==2) b.state = c.targetState }
            }
            // SHOW_IMPLICIT asks for the keyboard without forcing it.
            21 -> { val c = target as View; val m = c.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager; m.showSoftInput(c, InputMethodManager.SHOW_IMPLICIT) }
            // Being a ThreadLocal, the flag is set only for the thread running this.
            22 -> { ((target as ThreadFlagHolder).flag as ThreadLocal<Boolean>).set(true) }
            23 -> {
                val c = target as DisplayRequest
                val ch=c.display.windowHost; val ib=c.binding; val ac=c.activity
                val a=ch.current
                // A new window is refused while the current binding's root view is still shown, or
                // when the activity is finishing or destroyed; current then stays as it was, yet
                // the animation step below still runs.
                if(a!=null && a.rootView().isShown){ TaskFactory.logMessage("Fiam already active. Cannot show new Fiam.") }
                else if(ac.isFinishing||ac.isDestroyed){ TaskFactory.logMessage("Activity is finishing or does not have valid window token. Cannot show FIAM.") }
                else {
                    // Size, flags and gravity come from the binding's config;
                    // TYPE_APPLICATION_ATTACHED_DIALOG ties the window to the activity's window
                    // and TRANSLUCENT lets the background show through.
                    val q=ib.config(); val lp=WindowManager.LayoutParams(q.width.toInt(), q.height.toInt(), WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG, q.flags.toInt(), PixelFormat.TRANSLUCENT)
                    val inset=WindowHost.insetsOf(ac)
                    // Top-gravity windows are pushed down by the top inset, e.g. inset.top 63
                    // gives lp.y 63.
                    if((q.gravity.toInt() and Gravity.TOP)==Gravity.TOP) lp.y=inset.top
                    lp.dimAmount=0.3f; lp.gravity=q.gravity; lp.windowAnimations=0
                    val wm=ac.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.addView(ib.rootView(), lp)
                    val iv=WindowHost.insetsOf(ac)
                    TaskFactory.logValues("Inset (top, bottom)", iv.top, iv.bottom); TaskFactory.logValues("Inset (left, right)", iv.left, iv.right)
                    if(ib is SwipeableBinding){
                        val ig=DispatchCallback(22, ch, ib)
                        // Full-width windows (MATCH_PARENT, -1) get the plain swipe listener;
                        // narrower ones get the window listener, which also receives the layout
                        // params and window manager.
                        val v = if(q.width.toInt() == ViewGroup.LayoutParams.MATCH_PARENT) SwipeDismissListener(ib.dismissView(), ig) else WindowSwipeDismissListener(ib.dismissView(), ig, lp, wm, ib)
                        ib.dismissView().setOnTouchListener(v)
                    }
                    // current is recorded only after addView returns, so the shown check above
                    // sees this binding next time.
                    ch.current=ib
                }
                val d=c.display
                if (c.binding.config().animated){
                    val p=d.application; val v=c.binding.rootView()
                    // When animated, the root view starts transparent and is offset up by its
                    // measured height, e.g. 200 gives translationY -200; the 1 ms animation hands
                    // off to ShowAnimationListener.
                    v.alpha=0f
                    v.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val off=Point(0, v.measuredHeight*-1)
                    v.animate().translationX(off.x.toFloat()).translationY(off.y.toFloat()).setDuration(1L).setListener(ShowAnimationListener(v,p))
                }
            }
            24 -> { val t=target as AppStartTrace; if(t.l==null) t.u=true }
            25 -> {
                val w = target as ConfigFetcher
                if (w.canFetch()) {
                    val f = w.metadata.backoff()
                    val d = Date(w.clock.currentTimeMillis())
                    // While now is before the backoff endTime, the fetch is rescheduled and
                    // nothing else runs.
                    if (d.before(f.endTime)) { w.retryLater(); return }
                    val src = w.installations as InstallationsSource
                    val first = src.primaryTask()
                    val second = src.secondaryTask()
                    // whenAllComplete finishes even when either installation task fails, so
                    // CallbackRunnable kind 13 receives both tasks to inspect; TaskContinuation
                    // kind 28 then runs once that task completes either way, both on w.executor.
                    val all = Tasks.whenAllComplete(first, second)
                    val callback = CallbackRunnable(w, first, second, 13)
                    val executor = w.executor
                    val task = all.continueWithTask(executor, callback)
                    Tasks.whenAllComplete(task).continueWith(executor, TaskContinuation(28, w, task))
                }
            }
            26 -> {
                val a = target as HomeActivity
                // Starts empty so a failed fetch leaves no earlier text behind.
                a.pendingQuery = ""
                try {
                    if(!a.submittedUrl.startsWith("http://") && !a.submittedUrl.startsWith("https://")) a.submittedUrl = "https://"+a.submittedUrl
                    // Blocking network fetch with a 15 second timeout; the text of every p element
                    // is joined with blank lines and the whole result is trimmed.
                    val doc = org.jsoup.Jsoup.connect(a.submittedUrl).timeout(15000).get()
                    val found = doc.select("p")
                    val text = StringBuilder()
                    for (el in found) { text.append(el.text()); text.append("\n\n") }
                    a.pendingQuery = text.toString().trim()
                }
                catch(e: IOException){ a.runOnUiThread(WebsiteErrorRunnable(this, 0)); return }
                a.runOnUiThread(WebsiteErrorRunnable(this, 1))
            }
            27 -> {
                val task = target as MultiTaskHandler
                val activity = task.holder as HomeActivity
                val data = activity.extractedTextBuffer
                var allSame = true
                // A one-character buffer keeps allSame true, since the loop starts at index 1.
                for(i in 1 until data.length) if(data[i]!=data[0]){allSame=false;break}
                // No text at all, or nothing but line breaks, counts as an empty result
                if(data.isEmpty() || (allSame && data[0]=='\n')) activity.extractedTextBuffer = "No Text Found.\nMake sure all images are clear and the correct language is selected."
                // The interstitial ad is shown only when the remote flag is on.
                if((activity.remoteConfigHelper.config as RemoteConfigValues).getBoolean("SHOW_AD_AFTER_EXTRACT")) activity.showInterstitialAd()
                val intent = Intent(activity.applicationContext, ResultActivity::class.java)
                // The buffer, possibly replaced above, is trimmed and passed under the results
                // extra; the extracting dialog is dismissed last.
                intent.putExtra("results", activity.extractedTextBuffer.trim())
                activity.startActivity(intent)
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                activity.extractingDialog.dismiss()
            }
            28 -> {
                val s = target as com.dordero.ocr.textscanner.SplashScreen
                val i = Intent(s, HomeActivity::class.java)
                val o = Intent(s, Onboarding::class.java)
                val from = s.preferences.isOnboardingDone()
                // Finished onboarding leads to HomeActivity marked as coming from the splash with
                // a fade; otherwise Onboarding opens with a slide. The splash finishes either way,
                // so Back does not return to it.
                if(from){
                    i.putExtra("FROM_ACTIVITY", "SPLASH"); s.startActivity(i)
                    s.overridePendingTransition(R.anim.fade_in, R.anim.fade_out); s.finish()
                }else{
                    s.startActivity(Intent(o))
                    s.overridePendingTransition(R.anim.slide_next, R.anim.slide_next_into); s.finish()
                }
            }
            else -> {
                val h = target as EventAdapter
                // Any kind outside 0 to 28 ends here and shows the toast with the controller's
                // context.
                Toast.makeText((h.target as AppController).context as Context, "Purchase Successful!", Toast.LENGTH_LONG).show()
            }
        }
    }

    // State 4 marks the executor as running, 1 as idle.
    fun drainTaskQueue() {
        val executor = target as SequentialExecutor
        var started = false
        var interrupted = false
        try {
            while (true) {
                val task: Runnable
                synchronized(executor.queue) {
                    // Only the first pass claims the executor: if state is already 4 this call
                    // returns at once; otherwise runCount rises by one and state becomes 4.
                    if (!started) {
                        if (executor.state == 4) return
                        executor.runCount += 1L
                        executor.state = 4
                        started = true
                    }
                    // An empty poll sets state to 1 under the same lock as the poll, so the
                    // emptiness check and the state change are atomic with respect to the queue.
                    task = executor.queue.poll() ?: run { executor.state = 1; return }
                }
                // Thread.interrupted() clears the flag so one task's interrupt does not leak into
                // the next; the OR keeps it so finally can restore it.
                interrupted = interrupted or Thread.interrupted()
                // A RuntimeException from one task is logged and the loop continues; an Error
                // escapes to run's kind 6 handler.
                try { task.run() } catch (e: RuntimeException) { Log.e("SequentialExecutor", "Exception while executing runnable $task", e) }
            }
        } finally { if (interrupted) Thread.currentThread().interrupt() }
    }

    /**
     * The database read lock is held across the whole check and query and released in finally;
     * observers are called only after it is released.
     */
    private fun notifyInvalidatedTables() {
        val target = target as InvalidationTracker
        val r = target.database.readWriteLock.readLock()
        r.lock()
        val ids: Set<Int> = try {
            if (!target.isReady()) return
            // compareAndSet claims the pending refresh, so when callers overlap only one proceeds;
            // the rest return.
            if (!target.pendingRefresh.compareAndSet(true, false)) return
            // Skips the check while a transaction is already open on the writable database.
            if (target.database.openHelper().writableDatabase().inTransaction()) return
            val db = target.database.openHelper().writableDatabase()
            db.beginTransaction()
            // setTransactionSuccessful runs only after the query returns, so a thrown query leaves
            // endTransaction to roll back.
            try { queryInvalidatedTableIds().also { db.setTransactionSuccessful() } } finally { db.endTransaction() }
        } catch (e: IllegalStateException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            // A closed or failing database yields an empty set, so no observer is notified.
            emptySet()
        } catch (e: SQLiteException) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e)
            emptySet()
        } finally {
            r.unlock()
        }
        if (ids.isNotEmpty()) {
            synchronized(target.observers) {
                // Every observer gets the same id set, under the observers lock.
                for (obs in target.observers) obs.value.onInvalidated(ids)
            }
        }
    }

    fun queryInvalidatedTableIds(): Set<Int> {
        val self = target as InvalidationTracker
        val tableIds = buildSet {
            // Column 0 of each row with invalidated = 1 is taken as a table id; repeated ids
            // collapse into one set entry.
            self.database.query(SimpleQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null).use { cursor ->
                while (cursor.moveToNext()) add(cursor.getInt(0))
            }
        }
        // The cleanup statement runs only when ids were found; a missing statement makes
        // checkNotNull throw IllegalStateException, which notifyInvalidatedTables logs.
        if (tableIds.isNotEmpty()){
            checkNotNull(self.cleanupStatement)
            val statement = self.cleanupStatement
            requireNotNull(statement)
            statement.executeUpdateDelete()
        }
        return tableIds
    }

}
