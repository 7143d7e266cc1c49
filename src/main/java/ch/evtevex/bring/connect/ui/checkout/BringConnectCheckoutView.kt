/*
 * Declares the intent streams the checkout screen offers its presenter. Two are read-only
 * observables. The other five are relays, so the screen can push values into them itself.
 */
package ch.evtevex.bring.connect.ui.checkout

import androidx.navigation.NavDirections

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.ConnectProduct
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

interface BringConnectCheckoutView : BringMvpView<BringConnectCheckoutViewState> {

	fun placeOrderIntent(): Observable<Boolean>
	fun mappingTransferIntent(): Observable<Boolean>
	val initialLoadIntent: PublishRelay<Boolean>
	fun navigationIntent(): PublishRelay<NavDirections>
	val addLoyaltyCardIntent: PublishRelay<BringLoyaltyCard>
	fun openProductDetailIntent(): PublishRelay<ConnectProduct>
	fun openWalletIntent(): PublishRelay<Boolean>
}
