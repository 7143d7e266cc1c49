/*
 * Maps every wallet event, whatever its type, to the same navigation key string.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.home.event.BringWalletOnMainEvent
import io.reactivex.rxjava3.functions.Function

object WalletNavigationKeyMapper : Function<BringWalletOnMainEvent, String> {

	override fun apply(it: BringWalletOnMainEvent): String = "WalletNavigation"
}
