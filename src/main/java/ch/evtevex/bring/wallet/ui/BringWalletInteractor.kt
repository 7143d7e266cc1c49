package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import javax.inject.Inject

/**
 * Groups the wallet manager, navigator and tracking for the event handlers that follow.
 */
class BringWalletInteractor @Inject constructor(
    val walletManager: BringWalletManager,
    val navigator: BringWalletNavigator,
    val trackingManager: BringWalletTrackingManager
)
