/*
 * Data list cell that pairs one loyalty card with a selection flag and a view type, which default
 * to false and 0.
 */
package ch.evtevex.bring.wallet.common.ui

import ch.evtevex.bring.base.recyclerview.BringListCell
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

data class BringWalletLoyaltyCardCell(
   val loyaltyCard: BringLoyaltyCard,
   val selected: Boolean = false,
   val viewType: Int = 0
) : BringListCell
