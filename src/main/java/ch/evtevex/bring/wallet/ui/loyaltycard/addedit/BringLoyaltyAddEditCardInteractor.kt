/*
 * Groups the wallet manager, tracking, navigation, progress dialog and analytics dependencies for
 * the add/edit card presenter. The presenter reaches them inside interactor.run blocks, and this
 * class holds no state or logic of its own.
 */
package ch.evtevex.bring.wallet.ui.loyaltycard.addedit

import ch.evtevex.bring.base.base.BringCanShowProgressDialog
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.ui.BringWalletNavigator
import javax.inject.Inject

class BringLoyaltyAddEditCardInteractor @Inject constructor(
	val walletManager: BringWalletManager,
	val walletTrackingManager: BringWalletTrackingManager,
	val walletNavigator: BringWalletNavigator,
	val progressDialog: BringCanShowProgressDialog,
	val firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker,
)
