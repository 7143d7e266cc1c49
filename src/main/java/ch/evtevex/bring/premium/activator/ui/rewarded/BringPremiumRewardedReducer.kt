/*
 * Builds the confirmation screen's modules from the activator configuration. The reward mode
 * chooses recipient or sender content, and Profile modules are rendered from the current user.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.activator.ui.common.BringPremiumActivatorReducer
import ch.evtevex.bring.premium.activator.ui.common.ProfileCell

class BringPremiumRewardedReducer(
        val response: BringPremiumActivatorConfig,
        val me: BringUser?,
        val rewardMode: PremiumRewardMode)
	: BringPremiumActivatorReducer(response.rewardConfirmationLayout, false) {

	/**
	 * Re-evaluated on each access; the when covers both modes, so it needs no else branch.
	 */
	override val modulesForReducer: List<BringPremiumActivatorConfig.ModuleContent>
		get() =
			when (rewardMode) {
				PremiumRewardMode.RECIPIENT -> response.rewardConfirmationRecipient
				PremiumRewardMode.SENDER -> response.rewardConfirmationSender
			}

	override fun mapSpecificModules(moduleContent: BringPremiumActivatorConfig.ModuleContent): List<BringRecyclerViewCell>? {
		// A Profile module becomes a ProfileCell only when a user is known. Every other case
		// returns null.
		if (moduleContent is BringPremiumActivatorConfig.Profile && me != null) {
			return listOf(ProfileCell(me))
		}
		return null
	}

}
