/*
 * A Dagger factory that builds a new BringBrochureGalleryInteractor on every get() call. It pulls
 * one value from each provider and passes ten of them to the interactor's constructor. Whether
 * those values are new or shared instances depends on each provider's own scoping, not on this
 * class. The navigator comes from the sibling navigator factory, which wraps the same activity
 * instance that activityProvider holds.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager_Factory
import ch.evtevex.bring.bringoffers.utils.BringShareBrochureHelper
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.feat.brochureviewer.presentation.BringBrochureViewerNavigator
import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesAddToListToggleFactory
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import ch.evtevex.common.offersfront.manager.OffersFrontManager_Factory

import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class BringBrochureGalleryActivity_BringBrochureGalleryModule_ProvidesOffersInteractorFactory(
  activityProvider: InstanceFactory<BringBrochureGalleryActivity>,
  public val shareBrochureHelperProvider: Provider<BringShareBrochureHelper>,
  public val offersManagerProvider: Provider<OffersManager>,
  public val navigatorProvider: BringBrochureGalleryActivity_BringBrochureGalleryModule_ProvidesOffersNavigatorFactory,
  public val offersTrackingManagerProvider: BringOffersTrackingManager_Factory,
  public val offersFrontManagerProvider: OffersFrontManager_Factory,
  public val appSettingsProvider: Provider<AppSettings>,
  addToListToggleProvider: BringFeatureToggleModule_ProvidesAddToListToggleFactory,
  public val listItemImporterProvider: Provider<BringListItemImporter>,
  public val listContentManagerProvider: Provider<BringListContentManager>,
  public val userSettingsProvider: Provider<BringUserSettings>,
) : Factory<BringBrochureGalleryInteractor> {
  /**
   * The InstanceFactory only wraps an activity that was supplied up front, so get() always returns
   * that one activity; it is exposed here under the wider Provider type.
   */
  public val activityProvider: Provider<BringBrochureGalleryActivity> = activityProvider

  /**
   * The concrete toggle factory from the feature-toggle module is accepted, but only its
   * Provider<BringAddToListToggle> view is kept.
   */
  public val addToListToggleProvider: Provider<BringAddToListToggle> = addToListToggleProvider

  override fun `get`(): BringBrochureGalleryInteractor {
    // The activity is resolved and null-checked but not passed to the interactor.
    val activity: BringBrochureGalleryActivity = activityProvider.get()
    val shareBrochureHelper: BringShareBrochureHelper = shareBrochureHelperProvider.get()
    val offersManager: OffersManager = offersManagerProvider.get()
    // This builds a new BringBrochureViewerNavigator around the provided activity on every call,
    // so each interactor gets its own navigator.
    val navigator: BringBrochureViewerNavigator = navigatorProvider.get()
    val offersTrackingManager: BringOffersTrackingManager = offersTrackingManagerProvider.get()
    val offersFrontManager: OffersFrontManager = offersFrontManagerProvider.get()
    val appSettings: AppSettings = appSettingsProvider.get()
    val addToListToggle: BringAddToListToggle = addToListToggleProvider.get()
    val listItemImporter: BringListItemImporter = listItemImporterProvider.get()
    val listContentManager: BringListContentManager = listContentManagerProvider.get()
    val userSettings: BringUserSettings = userSettingsProvider.get()
    // The argument order here differs from the order the values were resolved above and must
    // follow the constructor's parameter order. Every argument has a distinct type, so a swap
    // would fail to compile rather than misroute a dependency.
    return BringBrochureGalleryInteractor(offersManager, offersFrontManager,
        offersTrackingManager, shareBrochureHelper, navigator, appSettings, addToListToggle,
        listItemImporter, listContentManager, userSettings)
  }
}
