/*
 * Bundles the discounts manager, list content manager, user settings and item detail manager, all
 * injected through the constructor. The pantry mapping functions can then take this one object
 * instead of four.
 */
package ch.evtevex.bring.discounts.ui.discountdetail

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.lib.preferences.BringUserSettings

import javax.inject.Inject

class BringDiscountDetailedViewInteractor @Inject constructor(
    val discountsManager: BringDiscountsManager,
    val listContentManager: BringListContentManager,
    val userSettings: BringUserSettings,
    val listItemDetailManager: BringListItemDetailManager
)
