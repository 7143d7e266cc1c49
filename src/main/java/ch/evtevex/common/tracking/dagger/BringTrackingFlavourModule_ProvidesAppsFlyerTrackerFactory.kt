package ch.evtevex.common.tracking.dagger

import ch.evtevex.bring.tracking.tracker.BringAppsFlyerTracker
import dagger.internal.Factory
import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
)
public class BringTrackingFlavourModule_ProvidesAppsFlyerTrackerFactory(
    private val bringAppsFlyerTrackerProvider: Provider<BringAppsFlyerTracker>
) : Factory<BringAppsFlyerTracker> {
  override fun get(): BringAppsFlyerTracker {
    val bringAppsFlyerTracker: BringAppsFlyerTracker = bringAppsFlyerTrackerProvider.get()
    return bringAppsFlyerTracker
  }
}
