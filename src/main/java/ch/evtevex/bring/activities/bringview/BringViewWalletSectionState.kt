/*
 * Holds the wallet section's title, open flag and loyalty cards shown on the main screen.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.ui.SafeText
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

data class BringViewWalletSectionState(
    override val title: SafeText,
    override val open: Boolean,
    val loyaltyCardsOnMain: List<BringLoyaltyCard>
) : EmbeddedSectionViewState
