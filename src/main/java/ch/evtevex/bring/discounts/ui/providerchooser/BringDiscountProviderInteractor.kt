/*
 * Holds the injected managers and navigator for the provider chooser, so its steps can load data,
 * track clicks and navigate through one object.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import javax.inject.Inject

class BringDiscountProviderInteractor @Inject constructor(
    val discountsManager: BringDiscountsManager,
    val listContentManager: BringListContentManager,
    val navigator: BringDiscountProviderChooserNavigator,
    val discountsTrackingManager: BringDiscountsTrackingManager
)
