/*
 * Forwards start, resume, pause and destroy callbacks of the lifecycle it observes as Event values
 * on a relay. Stop and create are not forwarded.
 */
package ch.evtevex.bring.base.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.jakewharton.rxrelay3.PublishRelay

class BringLifecycleObservable : LifecycleObserver {

    enum class Event {
        STARTED, DESTROYED, PAUSED, RESUMED
    }

    /**
     * Subscribers only receive events sent after they subscribe, and the relay never completes,
     * even after DESTROYED.
     */
    val lifecycleEvents = PublishRelay.create<Event>()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycleEvents.accept(Event.DESTROYED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        lifecycleEvents.accept(Event.PAUSED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        lifecycleEvents.accept(Event.RESUMED)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        lifecycleEvents.accept(Event.STARTED)
    }
}
