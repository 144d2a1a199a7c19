/*
 * Keeps one process-wide set of typed observers and delivers each posted event to every observer
 * whose registered class accepts it, always on the main thread. register wraps a class and
 * callback in an EventRecord and returns a handle that unregister uses to remove it; observe does
 * the same and also removes it when the owner's lifecycle reaches onDestroy. post dispatches
 * inline when called on the main looper and otherwise queues dispatch on a main-looper Handler.
 */
package app.event3

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArraySet

object EventBus {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The copy-on-write set lets observers register or unregister while an event is being
     * dispatched, since iteration walks a snapshot; EventRecord has no equals, so registering the
     * same observer twice yields two records and two deliveries.
     */
    private val observers: MutableSet<EventRecord<*>> = CopyOnWriteArraySet()

    @JvmStatic
    fun <T : ObservableEvent> observe(owner: LifecycleOwner, clazz: Class<T>, observer: EventObserver<T>): ObserverHandle {
        val handle = register(clazz, observer)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                unregister(handle)
                // Removing this lifecycle observer drops the owner's reference to it once the
                // record is gone.
                owner.lifecycle.removeObserver(this)
            }
        })
        return handle
    }

    @JvmStatic
    fun <T : ObservableEvent> register(clazz: Class<T>, observer: EventObserver<T>): ObserverHandle {
        val record = EventRecord(clazz, observer)
        observers.add(record)
        return ObserverHandle(record)
    }

    @JvmStatic
    fun unregister(handle: ObserverHandle) {
        observers.remove(handle.record)
    }

    @JvmStatic
    fun post(event: ObservableEvent) {
        val currentLooper = Looper.myLooper()
        val mainLooper = mainHandler.looper
        // On a thread with no looper, myLooper is null, so the event is queued for the main
        // thread.
        if (currentLooper == mainLooper) {
            dispatchEvent(event)
        } else {
            mainHandler.post { dispatchOnMain(event) }
        }
    }

    private fun dispatchOnMain(event: ObservableEvent) {
        dispatchEvent(event)
    }

    private fun dispatchEvent(event: ObservableEvent) {
        observers.forEach { record ->
            record.deliver(event)
        }
    }

    class EventRecord<T : ObservableEvent>(private val clazz: Class<T>, private val observer: EventObserver<T>) {
        fun deliver(event: ObservableEvent) {
            if (clazz.isInstance(event)) {
                // The cast cannot yield null here because isInstance already passed.
                observer.onEvent(clazz.cast(event)!!)
            }
        }
    }

    class ObserverHandle(val record: EventRecord<out ObservableEvent>)
}
