package ch.evtevex.bring.onboarding.tasks

import android.content.Context
import androidx.annotation.ColorInt
import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.composables.WalletConfig
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearanceType

/**
 * Static holder for the onboarding wallet setup, chosen per country code.
 */
class BringOnboardingTasksConfiguration {

	companion object {

		/**
		 * Only the exact codes "DE" and "CH" get branded company cards; any other value, including
		 * empty or lowercase, falls to the generic colour list. Every branch returns a non-empty
		 * list, and the first generic entry is the default preselection.
		 */
		fun getWalletConfig(context: Context, country: String): WalletConfig = when (country) {
			"DE" -> WalletConfig(
				itemType = WalletCardAppearanceType.COMPANY_CARDS,
				items = listOf(
					WalletCardAppearance(
						cardColor = context.getColor(R.color.blue_600).colorHexString(),
						logoRes = R.drawable.ic_loyalty_card_logo_payback,
						cardName = "Payback",
						backendCardId = "payBack"
					),
					WalletCardAppearance(
						cardColor = context.getColor(R.color.purple_600).colorHexString(),
						logoRes = R.drawable.ic_loyalty_card_logo_deutschlandcard,
						cardName = "DeutschlandCard",
						backendCardId = "deutschlandCard"
					),
					WalletCardAppearance(
						cardColor = context.getColor(R.color.rose_600).colorHexString(),
						logoRes = R.drawable.ic_loyalty_card_logo_kaufland,
						cardName = "Kaufland Card",
						backendCardId = "kaufland"
					)
				)
			)

			"CH" -> WalletConfig(
				itemType = WalletCardAppearanceType.COMPANY_CARDS,
				items = listOf(
					WalletCardAppearance(
						cardColor = context.getColor(R.color.yellow_600).colorHexString(),
						logoRes = R.drawable.ic_loyalty_card_logo_migros,
						cardName = "Migros Cumulus",
						backendCardId = "migros"
					),
					WalletCardAppearance(
						cardColor = context.getColor(R.color.blue_600).colorHexString(),
						logoRes = R.drawable.ic_loyalty_card_logo_coop,
						cardName = "Coop Supercard",
						backendCardId = "coop"
					)
				)
			)

			else -> WalletConfig(
				itemType = WalletCardAppearanceType.GENERIC_COLORS,
				items = listOf(
					WalletCardAppearance(
						cardColor = context.getColor(R.color.blue_400).colorHexString(),
						logoRes = 0,
						cardName = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						backendCardId = "colorBlue"
					),
					WalletCardAppearance(
						cardColor = context.getColor(R.color.green_secondary_600).colorHexString(),
						logoRes = 0,
						cardName = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						backendCardId = "colorGreen"
					),
					WalletCardAppearance(
						cardColor = context.getColor(R.color.purple_600).colorHexString(),
						logoRes = 0,
						cardName = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						backendCardId = "colorPurple"
					),
					WalletCardAppearance(
						cardColor = context.getColor(R.color.yellow_600).colorHexString(),
						logoRes = 0,
						cardName = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						backendCardId = "colorYellow"
					),
					WalletCardAppearance(
						cardColor = context.getColor(R.color.black_300).colorHexString(),
						logoRes = 0,
						cardName = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						backendCardId = "colorGrey"
					)
				)
			)
		}

		/**
		 * Turns an ARGB colour int into a hex string. For example, 0xFF1E88E5 becomes "#FF1E88E5".
		 * Leading zeros are not padded, so only alpha of 0x10 or more gives eight digits.
		 */
		private fun @receiver:ColorInt Int.colorHexString(): String = "#" + Integer.toHexString(this).uppercase()
	}
}
