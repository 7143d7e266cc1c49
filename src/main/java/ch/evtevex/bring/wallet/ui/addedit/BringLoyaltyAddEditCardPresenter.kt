/*
 * Routes the card screen's view intents through the interactor. Loading a card and choosing a
 * color become state reducers, while save and delete become side effects that emit strings. The
 * interactor also supplies the starting state.
 */
package ch.evtevex.bring.wallet.ui.addedit

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import io.reactivex.Observable

class BringLoyaltyAddEditCardPresenter(private val interactor: BringLoyaltyAddEditCardInteractor,
                                       crashReporting: BringCrashReporting) :
        BringMviBasePresenterSupportingSideeffects<BringLoyaltyAddEditCardView, BringLoyaltyAddEditCardViewState, BringLoyaltyAddEditCardStateReducer>(crashReporting, true) {

    /**
     * Only these two intents can change the view state, and each emits a
     * BringLoyaltyAddEditCardStateReducer.
     */
    override fun buildIntents(): List<Observable<BringLoyaltyAddEditCardStateReducer>> {

        val loadCard = interactor.loadCard(intent(BringLoyaltyAddEditCardView::initialLoadIntent))

        val colorSelected = interactor.colorSelected(intent(BringLoyaltyAddEditCardView::selectColorIntent))

        return listOf(loadCard, colorSelected)
    }

    /**
     * Save and delete emit strings instead of reducers, so they do not change the view state
     * through this path.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {

        val saveCard = interactor.saveCard(intent { it.saveIntent() })

        val deleteCard = interactor.deleteCard(intent { it.deleteIntent() })

        return listOf(saveCard, deleteCard)
    }

    override fun getInitialValue(): BringLoyaltyAddEditCardViewState {
        return interactor.getInitialValue()
    }
}
