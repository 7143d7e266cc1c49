/*
 * Runs first for each specials link: it closes the item details bottom sheet and shows the
 * progress dialog, which openSpecialsPage later dismisses.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.homeview.common.bottomsheet.BringHomeViewBottomSheetCoordinator
import io.reactivex.rxjava3.functions.Consumer

class SpecialsSideEffectConsumer(private val interactor: BringHomeSpecialsInteractor) : Consumer<String> {

    override fun accept(event: String) {
        BringHomeViewBottomSheetCoordinator.closeItemDetails()
        interactor.homeViewNavigator.showProgressDialog()
    }
}
