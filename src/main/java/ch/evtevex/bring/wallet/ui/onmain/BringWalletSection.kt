/*
 * Data holder for the wallet section on main, with a default key and name.
 */
package ch.evtevex.bring.wallet.ui.onmain

import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

data class BringWalletSection
constructor(val key: String = "WalletOnMain",
            private val name: String = "Your Cards",
            val loyaltyCardsOnMain: List<BringLoyaltyCard>)
