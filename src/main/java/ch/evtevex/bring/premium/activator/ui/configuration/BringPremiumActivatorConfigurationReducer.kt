/*
 * Builds the confirmation list from a loaded activator configuration, feeding the shared activator
 * reducer the config's layout and its confirmation modules, with the disclaimer turned off.
 */
package ch.evtevex.bring.premium.activator.ui.configuration

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.ProfileCell

class BringPremiumActivatorConfigurationReducer(
    val response: BringPremiumActivatorConfig,
    val me: BringUser?,
) : BringPremiumActivatorReducer(response.layout, addDisclaimer = false) {

    override val modulesForReducer: List<BringPremiumActivatorConfig.ModuleContent>
        get() = response.confirmation

    override fun mapSpecificModules(moduleContent: BringPremiumActivatorConfig.ModuleContent): List<BringRecyclerViewCell>? {
        // A profile module yields one cell for the current user, or null without a user; other
        // modules yield null too.
        return when(moduleContent) {
            is BringPremiumActivatorConfig.Profile -> me?.let { listOf(ProfileCell(it)) }
            else -> null
        }
    }
}
