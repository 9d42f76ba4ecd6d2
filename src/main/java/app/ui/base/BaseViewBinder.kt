/*
 * Supplies shared behaviour for several unrelated roles, chosen by the constructor: an indexed
 * key/value collection (array copying and set helpers), reuse of one cached compiled SQL
 * statement, submitting cancellable tasks, caching wrappers for menu items, and styling dialog
 * views. The three untyped fields `state`, `auxiliary` and `source` hold different objects for
 * each role, and every method casts them to the type its role expects. Calling a method on an
 * instance built by a constructor for another role therefore fails at the cast. For statements,
 * `acquireStatement` hands out the cached statement to one holder at a time, and
 * `releaseStatement` must be called to free it again.
 */
package app.ui.base

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import camera.DebugLog
import collection.ArrayBackedMap
import collection.MapAccess
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import app.tasks.SerialExecutor
import database.Database
import graphics.Tint
import lambdas.DeferredCall
import layoutconfig.LayoutConfig
import lazyinit.LazyValue
import loading.LoadException
import menuitem.SupportItem
import message.ButtonData
import message.MessageData
import sqlite.Statement
import viewcompat.LoadTask
import widget.ClickHandler
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.lang.reflect.Array as ReflectArray

/**
 * Shared base whose three slots hold different objects depending on the constructor used.
 */
abstract class BaseViewBinder {
    /**
     * Holds an AtomicInteger in mode 4 (`submit` requires it to be positive), the in-use flag of
     * the cached statement in the database constructor, or the LayoutConfig in the view
     * constructor. `wrapMenuItem` creates an ArrayBackedMap here on first use.
     */
    @JvmField
    var state: Any? = null

    /**
     * Holds an AtomicBoolean in mode 4, a LazyValue that yields the cached statement in the
     * database constructor, or the LayoutInflater in the view constructor.
     */
    @JvmField
    var auxiliary: Any? = null

    @JvmField
    var source: Any? = null

    /**
     * Only mode 4 fills the fields. For any other mode all three stay null.
     */
    constructor(mode: Int) {
        if (mode != 4) {
            return
        }
        state = AtomicInteger(0)
        auxiliary = AtomicBoolean(false)
        source = com.bumptech.glide.m_2()
    }

    constructor(database: Database) {
        source = database
        // The flag starts false, so the first `acquireStatement` receives the cached statement.
        state = AtomicBoolean(false)
        auxiliary = com.bumptech.glide.d_2.C(DeferredCall(this, 3))
    }

    constructor(context: Context) {
        source = context
    }

    constructor(config: LayoutConfig, inflater: LayoutInflater, message: MessageData) {
        state = config
        auxiliary = inflater
        source = message
    }

    constructor()

    companion object {
        @JvmStatic
        fun retainAllKeys(map: MutableMap<*, *>, collection: Collection<Any?>): Boolean {
            val size = map.size
            val iterator = map.keys.iterator()
            while (iterator.hasNext()) {
                if (!collection.contains(iterator.next())) {
                    iterator.remove()
                }
            }
            return size != map.size
        }

        @JvmStatic
        fun setBackgroundColorFromHex(group: ViewGroup?, hex: String?) {
            if (group != null && !TextUtils.isEmpty(hex)) {
                try {
                    group.setBackgroundColor(Color.parseColor(hex))
                } catch (e: IllegalArgumentException) {
                    DebugLog.log("Error parsing background color: " + e.toString() + " color: " + hex)
                }
            }
        }

        @JvmStatic
        fun styleButton(button: Button, data: ButtonData) {
            val textHex = data.label.hexColor
            val backgroundHex = data.backgroundHex
            // Only the background colour parse is caught. The text colour parse at the end has no
            // catch, so its IllegalArgumentException reaches the caller.
            try {
                val background = button.background
                Tint.setTint(background, Color.parseColor(backgroundHex))
                button.background = background
            } catch (e: IllegalArgumentException) {
                DebugLog.log("Error parsing background color: " + e.toString())
            }
            button.setText(data.label.text)
            button.setTextColor(Color.parseColor(textHex))
        }

        @JvmStatic
        fun setsEqual(set: Set<Any?>, other: Any?): Boolean {
            if (set === other) {
                return true
            }
            if (other is Set<*>) {
                try {
                    if (set.size == other.size && set.containsAll(other)) {
                        return true
                    }
                    return false
                } catch (e: NullPointerException) {
                    return false
                } catch (e: ClassCastException) {
                    return false
                }
            }
            return false
        }
    }

    /**
     * Copies the values of `column` for every index from 0 to count − 1, read through `entryAt`. A
     * too-small array is replaced by a new one of the same component type, created by reflection.
     * A larger array gets null just after the last entry. Example: count 2 with an array of size 5
     * fills indices 0 and 1, sets index 2 to null and leaves 3 and 4 untouched.
     */
    fun toArray(column: Int, array: Array<Any?>): Array<Any?> {
        var result = array
        val count = count()
        if (result.size < count) {
            @Suppress("UNCHECKED_CAST")
            result = ReflectArray.newInstance(result.javaClass.componentType, count) as Array<Any?>
        }
        for (index in 0 until count) {
            result[index] = entryAt(index, column)
        }
        if (result.size > count) {
            result[count] = null
        }
        return result
    }

    /**
     * Checks the thread first. The compareAndSet succeeds only while the cached statement is free,
     * and it marks the statement as taken. Any caller that finds it taken gets a newly compiled
     * statement from `createStatement`. Each result should be passed to `releaseStatement`.
     */
    fun acquireStatement(): Statement {
        (source as Database).checkThread()
        return if ((state as AtomicBoolean).compareAndSet(false, true)) {
            (auxiliary as LazyValue).getValue() as Statement
        } else {
            createStatement()
        }
    }

    fun submit(executor: Executor, callable: Callable<*>, token: CancellationToken): Task<*> {
        // Throws IllegalStateException unless the counter in `state` is positive.
        Preconditions.checkState((state as AtomicInteger).get() > 0)
        // A token that is already cancelled returns a cancelled task and schedules nothing.
        if (token.isCancellationRequested) {
            return Tasks.forCanceled<Any?>()
        }
        val cancellationSource = CancellationTokenSource()
        // The completion source is bound to the inner source's token, so cancelling that inner
        // source cancels the returned task. The caller's token, the inner source and the
        // completion source are all handed to both SerialExecutor and LoadTask.
        val completionSource = TaskCompletionSource<Any?>(cancellationSource.token)
        val serialExecutor = SerialExecutor(executor, token, cancellationSource, completionSource)
        (source as com.bumptech.glide.m_2).h(
            LoadTask(this, token, cancellationSource, callable, completionSource),
            serialExecutor
        )
        return completionSource.task
    }

    abstract fun clear()

    abstract fun entryAt(index: Int, column: Int): Any?

    abstract fun mapView(): MapAccess

    abstract fun count(): Int

    abstract fun indexOfKey(key: Any?): Int

    abstract fun indexOfValue(value: Any?): Int

    abstract fun put(key: Any?, value: Any?)

    abstract fun removeAt(index: Int)

    abstract fun setValueAt(index: Int, value: Any?): Any?

    fun createStatement(): Statement {
        // Each call compiles a new statement from `createQuery` on the writable database, after
        // the thread and transaction checks.
        val sql = createQuery()
        val database = source as Database
        database.checkThread()
        database.checkTransaction()
        return database.helper().writable().compileStatement(sql)
    }

    abstract fun createQuery(): String

    open fun layoutConfig(): LayoutConfig {
        return state as LayoutConfig
    }

    abstract fun dialogView(): View

    open fun clickListener(): View.OnClickListener? {
        return null
    }

    abstract fun imageView(): ImageView

    /**
     * Only SupportItem instances are wrapped. The map keyed by the item keeps one MenuItemWrapper
     * per item, so repeated calls return the same wrapper. Any other item is returned as it is.
     * Requires `source` to be a Context.
     */
    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is SupportItem) {
            if (state == null) {
                state = ArrayBackedMap()
            }
            var wrapper = (state as ArrayBackedMap).getOrDefault(item, null) as MenuItem?
            if (wrapper == null) {
                wrapper = MenuItemWrapper(source as Context, item)
                (state as ArrayBackedMap).put(item, wrapper)
            }
            return wrapper
        }
        return item
    }

    abstract fun rootView(): ViewGroup

    abstract fun createLayoutListener(
        actions: HashMap<*, *>,
        handler: ClickHandler
    ): ViewTreeObserver.OnGlobalLayoutListener

    @Throws(LoadException::class)
    abstract fun load()

    abstract fun release()

    fun releaseStatement(statement: Statement) {
        // Compares by identity. Only returning the cached statement clears the in-use flag;
        // statements from `createStatement` leave it unchanged.
        if (statement === (auxiliary as LazyValue).getValue()) {
            (state as AtomicBoolean).set(false)
        }
    }
}
