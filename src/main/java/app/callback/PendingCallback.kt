/*
 * Routes a RequestResult either to one ResultCallback (kind 1) or to every consumer registered in
 * PendingRequests under the String held in target (other kinds). Kind 0 instances can also act as
 * a plain consumer that forwards anything passed to accept.
 */
package app.callback

import app.request.PendingRequests
import app.request.RequestResult
import app.result.ResultCallback
import app.util.ResultConsumer

/** Passes a request result on to one callback, or to every listener waiting on a key. */
class PendingCallback(
    var target: Any?,
    val kind: Int
): ResultConsumer<Any?> {
    /**
     * Leaves target null with kind 0, so accept throws until target is assigned.
     */
    constructor() : this(null, 0)

    fun dispatchResult(result: RequestResult?) {
        when (kind) {
            1 -> {
                // A null result becomes RequestResult(-3), so the callback never receives null.
                val e = result ?: RequestResult(-3)
                (target as ResultCallback).onResult(e)
            }
            else -> {
                val listeners: ArrayList<ResultConsumer<Any?>>
                // Taking and removing the list under the shared lock drains each key only once. A
                // missing key returns without calling anyone, and consumers run after the lock is
                // released.
                synchronized(PendingRequests.lock) {
                    listeners =
                        PendingRequests.pending.getOrDefault(target as String, null) as ArrayList<ResultConsumer<Any?>>?
                            ?: return
                    PendingRequests.pending.remove(target as String)
                }
                for (i in listeners.indices) listeners[i].accept(result)
            }
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                if (target == null) throw NullPointerException("Listener is not set.")
                (target as ResultConsumer<Any?>).accept(o)
            }
            1 -> dispatchResult(o as RequestResult?)
            else -> dispatchResult(o as RequestResult?)
        }
    }
}
