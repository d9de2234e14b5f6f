package unnamed

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.IOException

/**
 * One load run by a loader (a BrowserServices of kind 3) on its executor thread. Results come back
 * through this handler on the looper of the thread that started the load. I/O errors are counted
 * and the load is retried after a delay that grows by a second per error, up to 5 seconds.
 */
class LoadTask(
    private val loader: BrowserServices,
    looper: Looper,
    private val loadable: Loadable,
    private val callback: LoadCallback,
    @JvmField val minRetryCount: Int,
    @JvmField val startTimeMs: Long
) : Handler(looper), Runnable {

    @JvmField
    var currentError: IOException? = null

    @JvmField
    var errorCount = 0

    @Volatile
    private var executorThread: Thread? = null

    @Volatile
    private var canceled = false

    @Volatile
    private var released = false

    fun start() {
        currentError = null
        (loader.first as ReleasableExecutor).execute(this)
    }

    fun cancel(released: Boolean) {
        this.released = released
        currentError = null
        if (hasMessages(MSG_START)) {
            // Waiting for a retry: nothing runs on the executor, so the load just never restarts.
            canceled = true
            removeMessages(MSG_START)
            finish()
        } else {
            synchronized(this) {
                canceled = true
                loadable.cancelLoad()
                executorThread?.interrupt()
            }
        }
        if (released) {
            finish()
        }
    }

    override fun run() {
        try {
            synchronized(this) {
                executorThread = Thread.currentThread()
            }
            if (!canceled) {
                loadable.load()
            }
            synchronized(this) {
                executorThread = null
                // Clears the interrupt a cancel may have left on this pooled thread.
                Thread.interrupted()
            }
            if (!released) {
                sendEmptyMessage(MSG_FINISH)
            }
        } catch (e: IOException) {
            if (!released) {
                obtainMessage(MSG_IO_ERROR, e).sendToTarget()
            }
        } catch (e: Exception) {
            if (!released) {
                obtainMessage(MSG_IO_ERROR, IOException("Unexpected " + e.javaClass.simpleName + ": " + e.message, e)).sendToTarget()
            }
        } catch (e: Error) {
            if (!released) {
                obtainMessage(MSG_FATAL_ERROR, e).sendToTarget()
            }
            throw e
        }
    }

    override fun handleMessage(msg: Message) {
        if (released) {
            return
        }
        when (msg.what) {
            MSG_START -> start()
            MSG_FINISH -> {
                finish()
                if (!canceled) {
                    callback.onLoaded()
                }
            }
            MSG_IO_ERROR -> {
                if (canceled) {
                    finish()
                    return
                }
                currentError = msg.obj as IOException
                errorCount++
                sendEmptyMessageDelayed(MSG_START, Math.min((errorCount - 1) * 1000L, 5000L))
            }
            MSG_FATAL_ERROR -> throw msg.obj as Error
        }
    }

    private fun finish() {
        if (loader.second === this) {
            loader.second = null
        }
    }

    companion object {
        private const val MSG_START = 0
        private const val MSG_FINISH = 1
        private const val MSG_IO_ERROR = 2
        private const val MSG_FATAL_ERROR = 3
    }
}
