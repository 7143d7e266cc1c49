/*
 * Supplies the tracker taken from the injected provider and returns it typed as Any. If that
 * provider yields null, checkNotNullFromProvides raises an error instead.
 */
package ch.evtevex.bring.tracking.dagger

import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import dagger.internal.Preconditions
import javax.inject.Provider

class BringTrackingModule_ProvidesAppsFlyerTrackerFactory(@JvmField val bringAppsFlyerTrackerProvider: Provider<BringAppsFlyerTracker>) :
    Provider<Any> {
    override fun get(): Any {
        val tracker = bringAppsFlyerTrackerProvider.get()
        return Preconditions.checkNotNullFromProvides(tracker)
    }
}
