package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.homeview.BringHomeViewNavigator
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import javax.inject.Inject

/**
 * provides the wallet dependencies used by the home-view
 */
public class BringWalletHomeInteractor @Inject constructor(
    val userSettings: BringUserSettings,
    val walletManager: BringWalletManager,
    val walletTrackingManager: BringWalletTrackingManager,
    val navigator: BringHomeViewNavigator,
    val listContentManager: BringListContentManager,
)
