/*
 * Groups the store finder's collaborators into one object built through its @Inject constructor.
 * The Function and Consumer classes in this package take it as their only shared dependency and
 * reach each manager through its public properties.
 */
package ch.evtevex.bring.discounts.ui.storefinder

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.discounts.persistence.BringDiscountsPreferences
import ch.evtevex.bring.discounts.ui.navigator.BringDiscountsFinderNavigator
import javax.inject.Inject

/**
 * Holds no logic or state of its own; every property is a read-only reference.
 */
class BringDiscountStoreFinderInteractor @Inject constructor(
        val discountsManager: BringDiscountsManager,
        val discountsTrackingManager: BringDiscountsTrackingManager,
        val discountsPreferences: BringDiscountsPreferences,
        val navigator: BringDiscountsFinderNavigator,
        val listContentManager: BringListContentManager,
)
