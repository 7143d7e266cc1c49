/*
 * Bundles the managers, helpers and settings that the gallery's mapper, function and consumer
 * classes read, and holds no logic of its own. Each of those classes takes this one object instead
 * of separate dependencies, so adding a collaborator means adding a constructor property here.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.tracking.BringOffersTrackingManager
import ch.evtevex.bring.bringoffers.utils.BringShareBrochureHelper
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.feat.brochureviewer.presentation.BringBrochureViewerNavigator
import ch.evtevex.bring.featuretoggles.model.BringAddToListToggle
import ch.evtevex.bring.imports.BringListItemImporter
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.offersfront.manager.OffersFrontManager

/**
 * Every property is a public val that the offerista classes read directly, for example
 * interactor.offersTracking or interactor.listContentManager.
 */
class BringBrochureGalleryInteractor(
    val offersManager: OffersManager,
    val offersfrontManager: OffersFrontManager,
    val offersTracking: BringOffersTrackingManager,
    val shareBrochureHelper: BringShareBrochureHelper,
    val brochureViewerNavigator: BringBrochureViewerNavigator,
    val appSettings: AppSettings,
    val addToListToggle: BringAddToListToggle,
    val listItemImporter: BringListItemImporter,
    val listContentManager: BringListContentManager,
    val userSettings: BringUserSettings,
)
