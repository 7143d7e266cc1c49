/*
 * Builds the loyalty-card choices for the onboarding wallet step from a country code, with no
 * stored state. "DE" and "CH" get lists of company cards with logos. Any other value, including an
 * empty string, gets five generic colored cards with no image (image 0) that share one localized
 * loyalty-card name. Each color resource is resolved through the given context and turned into a
 * hex string by the private extension, so every call builds new lists from the context's
 * resources.
 */
package ch.evtevex.bring.onboarding.tasks

import android.content.Context
import androidx.annotation.ColorInt
import ch.evtevex.bring.R
import ch.evtevex.bring.onboarding.composables.WalletConfig
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearanceType

class BringOnboardingTasksConfiguration {

	companion object {

		/**
		 * Matching is exact and case-sensitive, so "de" falls to the generic branch. The presenter
		 * reads itemType to choose the preselected card and, for generic colors, takes items[0],
		 * so the order of the generic list matters.
		 */
		fun getWalletConfig(context: Context, country: String): WalletConfig = when (country) {
			"DE" -> WalletConfig(
				itemType = WalletCardAppearanceType.COMPANY_CARDS,
				items = listOf(
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.blue_600).colorHexString(),
						image = R.drawable.ic_loyalty_card_logo_payback,
						name = "Payback",
						trackingName = "payBack"
					),
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.purple_600).colorHexString(),
						image = R.drawable.ic_loyalty_card_logo_deutschlandcard,
						name = "DeutschlandCard",
						trackingName = "deutschlandCard"
					),
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.rose_600).colorHexString(),
						image = R.drawable.ic_loyalty_card_logo_kaufland,
						name = "Kaufland Card",
						trackingName = "kaufland"
					)
				)
			)

			"CH" -> WalletConfig(
				itemType = WalletCardAppearanceType.COMPANY_CARDS,
				items = listOf(
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.yellow_600).colorHexString(),
						image = R.drawable.ic_loyalty_card_logo_migros,
						name = "Migros Cumulus",
						trackingName = "migros"
					),
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.blue_600).colorHexString(),
						image = R.drawable.ic_loyalty_card_logo_coop,
						name = "Coop Supercard",
						trackingName = "coop"
					)
				)
			)

			else -> WalletConfig(
				itemType = WalletCardAppearanceType.GENERIC_COLORS,
				items = listOf(
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.blue_400).colorHexString(),
						image = 0,
						name = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						trackingName = "colorBlue"
					),
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.green_secondary_600).colorHexString(),
						image = 0,
						name = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						trackingName = "colorGreen"
					),
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.purple_600).colorHexString(),
						image = 0,
						name = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						trackingName = "colorPurple"
					),
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.yellow_600).colorHexString(),
						image = 0,
						name = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						trackingName = "colorYellow"
					),
					WalletCardAppearance(
						colorCodeHexString = context.getColor(R.color.black_300).colorHexString(),
						image = 0,
						name = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
						trackingName = "colorGrey"
					)
				)
			)
		}

		/**
		 * Integer.toHexString prints the ARGB int unsigned with alpha first and drops leading
		 * zeros. For example, 0xFF2196F3 becomes "#FF2196F3", and only colors with alpha of at
		 * least 0x10 give eight digits.
		 */
		private fun @receiver:ColorInt Int.colorHexString(): String = "#" + Integer.toHexString(this).uppercase()
	}
}
