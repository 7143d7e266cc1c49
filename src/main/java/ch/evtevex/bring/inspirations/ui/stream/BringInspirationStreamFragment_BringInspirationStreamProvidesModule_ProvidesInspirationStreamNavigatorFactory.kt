/*
 * Supplies a BringInspirationStreamNavigator for the stream fragment through Dagger's Factory
 * interface. Each get call takes the fragment from its instance factory and an
 * ExternalTrackersManager from the tracking module's factory. It then builds a new navigator from
 * the fragment's bringBaseActivity, the fragment itself and that manager.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.inspirations.ui.common.BringInspirationStreamNavigator
import ch.evtevex.bring.tracking.dagger.BringTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class BringInspirationStreamFragment_BringInspirationStreamProvidesModule_ProvidesInspirationStreamNavigatorFactory(
  val fragmentProvider: InstanceFactory<BringInspirationStreamFragment>,
  externalTrackersManagerProvider: BringTrackingManagerModule_ProvidesExternalTrackerUrlsManagerFactory
) : Factory<BringInspirationStreamNavigator> {
  /**
   * The tracking factory passed to the constructor is kept here typed as
   * Provider<ExternalTrackersManager>, so get relies only on that interface.
   */
  val externalTrackersManagerProvider: Provider<ExternalTrackersManager> = externalTrackersManagerProvider

  override fun get(): BringInspirationStreamNavigator {
    val fragment = fragmentProvider.get()
    val externalTrackersManager = externalTrackersManagerProvider.get()
    // bringBaseActivity is read when get runs, so the navigator uses whatever activity the
    // fragment holds at that moment.
    return BringInspirationStreamNavigator(fragment.bringBaseActivity, fragment, externalTrackersManager)
  }
}
