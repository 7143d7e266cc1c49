/*
 * A Dagger factory that returns a new BringBrochureViewerNavigator around the activity held by its
 * InstanceFactory each time get() is called. The interactor factory reaches it through
 * navigatorProvider.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.feat.brochureviewer.presentation.BringBrochureViewerNavigator

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class BringBrochureGalleryActivity_BringBrochureGalleryModule_ProvidesOffersNavigatorFactory(
  activityProvider: InstanceFactory<BringBrochureGalleryActivity>,
) : Factory<BringBrochureViewerNavigator> {
  public val activityProvider: Provider<BringBrochureGalleryActivity> = activityProvider

  override fun `get`(): BringBrochureViewerNavigator {
    val activity: BringBrochureGalleryActivity = activityProvider.get()
    return BringBrochureViewerNavigator(activity)
  }
}
