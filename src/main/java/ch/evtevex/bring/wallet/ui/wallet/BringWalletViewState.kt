/*
 * Wallet screen state: the loaded wallet, null before any load, and the cells to render, initially
 * empty.
 */
package ch.evtevex.bring.wallet.ui.wallet

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.wallet.common.model.BringWallet

data class BringWalletViewState(
    val wallet: BringWallet? = null,
    val cells: List<BringRecyclerViewCell> = emptyList())
