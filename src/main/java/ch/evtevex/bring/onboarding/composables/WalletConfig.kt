/*
 * Holds a wallet card appearance type together with a list of card appearances.
 */
package ch.evtevex.bring.onboarding.composables

import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearanceType

data class WalletConfig(
	val itemType: WalletCardAppearanceType,
	val items: List<WalletCardAppearance>,
)
