/*
 * Bundles the managers, settings, navigator and column count that BringCatalogSectionPresenter and
 * CatalogSectionLoadMapper read from, and holds no logic of its own. Both consumers reach these
 * collaborators directly through its public properties.
 */
package ch.evtevex.bring.homeview.section

import ch.evtevex.bring.ad.sectionlead.BringSectionLeadManager
import ch.evtevex.bring.ad.sectionlead.tracking.BringSectionLeadTrackingManager
import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.featuretoggles.model.BringItemPurchaseConditionsFeatureToggle
import ch.evtevex.bring.homeview.common.BringItemClickHandler
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.listthemes.common.BringListThemeManager
import ch.evtevex.common.tracking.tracker.ExternalTrackersManager

import javax.inject.Inject

/**
 * All fifteen constructor parameters are public vals, so callers read them without accessors.
 * columnCount is a plain Int: the presenter copies it into the initial view state, and
 * mapSpotlightCells halves it for spotlight rows.
 */
@Suppress("LongParameterList")
class BringCatalogSectionInteractor @Inject constructor(
    val listContentManager: BringListContentManager,
    val sectionLeadManager: BringSectionLeadManager,
    val sectionLeadTrackingManager: BringSectionLeadTrackingManager,
    val itemDetailsManager: BringListItemDetailManager,
    val navigator: BringCatalogSectionNavigator,
    val listsManager: BringListsManager,
    val externalTrackersManager: ExternalTrackersManager,
    val sponsoredProductManager: BringSponsoredProductManager,
    val userSettings: BringUserSettings,
    val themeManager: BringListThemeManager,
    val itemClickHandler: BringItemClickHandler,
    val personalisationManager: BringPersonalisationManager,
    val discountsManager: BringDiscountsManager,
    val columnCount: Int,
    val itemPurchaseConditionsToggle: BringItemPurchaseConditionsFeatureToggle,
)
