/*
 * Groups the six collaborators that the provider landing mappers, fetchers and consumers use: the
 * discount and tracking managers, the list content and item detail managers, the user settings and
 * the navigator. It is built by injection and holds no logic of its own, and each helper takes it
 * as a constructor argument.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.discounts.BringDiscountsManager
import ch.evtevex.bring.discounts.BringDiscountsTrackingManager
import ch.evtevex.bring.lib.preferences.BringUserSettings
import javax.inject.Inject

class BringDiscountProviderLandingInteractor @Inject constructor(
		val discountsManager: BringDiscountsManager,
		val listContentManager: BringListContentManager,
		val navigator: BringDiscountProviderLandingNavigator,
		val userSettings: BringUserSettings,
		val listItemDetailManager: BringListItemDetailManager,
		val trackingManager: BringDiscountsTrackingManager,
)
