/*
 * After a save succeeds, hides the progress dialog and returns to the overview. It accepts a
 * result of any type because it ignores it.
 */
package ch.evtevex.bring.wallet.ui

import ch.evtevex.bring.wallet.ui.model.NavigationDestination
import io.reactivex.rxjava3.functions.Consumer

class NavigateToOverviewConsumer(
    private val interactor: BringWalletInteractor
) : Consumer<Any> {

    override fun accept(result: Any) {
        interactor.navigator.showProgressDialog.accept(false)
        interactor.navigator.navigate(NavigationDestination.OverviewDestination)
    }
}
