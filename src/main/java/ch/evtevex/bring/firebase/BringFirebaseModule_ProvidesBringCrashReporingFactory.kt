/*
 * Provides either a BringCrashReporting built around a BringFirebaseCrash or a
 * BringAppsFlyerTracker passed straight through, depending on classId.
 */
package ch.evtevex.bring.firebase

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.firebase.crash.BringFirebaseCrash
import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider

// Serves two bindings; classId selects which one this instance provides.
class BringFirebaseModule_ProvidesBringCrashReporingFactory(@JvmField val bringFirebaseCrashProvider: Provider<*>, @JvmField val classId: Int) : Factory<Any> {
  override fun get(): Any {
    when (classId) {
      0 -> {
        // With classId 0 the provider must yield a BringFirebaseCrash. Any other value casts the
        // result to BringAppsFlyerTracker, so a mismatched provider fails with a
        // ClassCastException.
        val bringFirebaseCrash = bringFirebaseCrashProvider.get() as BringFirebaseCrash
        return BringCrashReporting(bringFirebaseCrash)
      }
      else -> {
        val bringAppsFlyerTracker = bringFirebaseCrashProvider.get() as BringAppsFlyerTracker
        // Only this path checks the provided value for null.
        Preconditions.checkNotNullFromProvides(bringAppsFlyerTracker)
        return bringAppsFlyerTracker
      }
    }
  }
}
