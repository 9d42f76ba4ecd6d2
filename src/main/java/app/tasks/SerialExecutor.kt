/*
 * Runs submitted tasks one at a time on a backing executor, or, in mode 2, passes them straight
 * through and reports rejections. In modes 0 and 1, lock guards the queue and the active slot.
 * Execute wraps each runnable, with this executor handed to the wrapper, and queues it, and
 * scheduleNext starts the next wrapper only while nothing is active, so at most one task is handed
 * over at a time. In mode 2 the same three fields hold a cancellation token, its source and a task
 * completion source instead.
 */
package app.tasks

import app.fragment.TaskRunnable
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import workers.BackgroundExecutor
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.Executor

/**
 * Executor whose behaviour depends on [mode]: modes 0 and 1 run queued tasks one after another,
 * mode 2 forwards to [executor] and reports a rejected task to the given task source.
 */
class SerialExecutor : Executor {

    @JvmField
    val mode: Int

    // Lock object in modes 0 and 1, cancellation token in mode 2.
    @JvmField
    val lock: Any

    // Pending tasks in modes 0 and 1, cancellation token source in mode 2.
    @JvmField
    val queue: Any

    @JvmField
    val executor: Executor

    // Currently running task in modes 0 and 1, task completion source in mode 2.
    @JvmField
    var active: Any? = null

    constructor(executor: BackgroundExecutor) {
        mode = 0
        lock = Any()
        queue = ArrayDeque<Runnable>()
        this.executor = executor
    }

    constructor(
        executor: Executor,
        cancellationToken: CancellationToken,
        cancellationTokenSource: CancellationTokenSource,
        taskCompletionSource: TaskCompletionSource<*>
    ) {
        mode = 2
        this.executor = executor
        lock = cancellationToken
        queue = cancellationTokenSource
        active = taskCompletionSource
    }

    @Suppress("UNCHECKED_CAST")
    private fun enqueue(runnable: Runnable) {
        synchronized(lock) {
            (queue as Queue<Runnable>).add(QueuedTask(0, this, runnable))

            // A task starts at once only when the slot is empty; otherwise it waits in the queue
            // behind the running one.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    private fun runNext() {
        synchronized(lock) {
            // An empty queue sets active back to null, so the next enqueue starts its task
            // immediately.
            val runnable = (queue as Queue<*>).poll() as Runnable?
            active = runnable

            if (runnable != null) {
                executor.execute(runnable)
            }
        }
    }

    fun scheduleNext() {
        when (mode) {
            0 -> runNext()
            else -> synchronized(lock) {
                val next = (queue as ArrayDeque<*>).poll()
                val runnable = next as Runnable?
                active = runnable

                if (next != null) {
                    executor.execute(runnable)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun execute(runnable: Runnable) {
        when (mode) {
            0 -> enqueue(runnable)
            1 -> synchronized(lock) {
                (queue as ArrayDeque<Runnable>).offer(TaskRunnable(4, runnable, this))

                // This uses the same empty-slot rule as mode 0, but the runnable is wrapped in a
                // TaskRunnable built with code 4.
                if (active == null) {
                    scheduleNext()
                }
            }
            else -> {
                val cancellationToken = lock as CancellationToken
                val cancellationTokenSource = queue as CancellationTokenSource
                val taskCompletionSource = active as TaskCompletionSource<*>

                // A rejected task is reported before it is rethrown: if cancellation was already
                // requested, the token source is cancelled, and otherwise the completion source
                // fails with the exception. The caller still receives the exception.
                try {
                    executor.execute(runnable)
                } catch (exception: RuntimeException) {
                    if (cancellationToken.isCancellationRequested) {
                        cancellationTokenSource.cancel()
                    } else {
                        taskCompletionSource.setException(exception)
                    }

                    throw exception
                }
            }
        }
    }
}
