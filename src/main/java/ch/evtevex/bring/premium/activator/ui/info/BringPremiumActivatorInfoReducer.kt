/*
 * Turns a premium activator config into recycler cells for the info screen. It passes the config's
 * layout to the base reducer with the disclaimer flag on, and supplies the information modules as
 * input. Only Status modules get their own mapping in the hook; every other module type returns
 * null.
 */
package ch.evtevex.bring.premium.activator.ui.info

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.ModuleContent
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig.Status
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.StatusCell

class BringPremiumActivatorInfoReducer constructor(
	private val response: BringPremiumActivatorConfig,
	private val me: BringUser?,
	private val premiumValidity: String,
) : BringPremiumActivatorReducer(
	layout = response.layout,
	addDisclaimer = true,
) {

	public override val modulesForReducer: List<ModuleContent>
		get() = response.information

	override fun mapSpecificModules(moduleContent: ModuleContent): List<BringRecyclerViewCell>? {
		if (moduleContent is Status) {
			// When me is null this yields null. Otherwise it yields one StatusCell: the title has
			// every {name} replaced by the user's name, so "Hi {name}" becomes "Hi " plus that
			// name, and the description has every {date} replaced by premiumValidity. A null title
			// or description stays null.
			return me?.let { nonNullMe ->
				listOf(
					StatusCell(
						user = nonNullMe,
						title = moduleContent.title?.replace("{name}", nonNullMe.name),
						description = moduleContent.description?.replace("{date}", premiumValidity),
						textColor = primaryTextColor,
					)
				)
			}
		}
		return null
	}
}
