/*
 * Connects the share list view to its interactor. Each of the view's three relays is passed to the
 * matching interactor method, and the resulting reducer streams are applied to a default state.
 */
package ch.evtevex.bring.share.invitations.ui

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringShareListPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringShareListInteractor,
) : BringMviBasePresenter<BringShareListView, BringShareListViewState, BringShareListReducer>(
    crashReporting,
    false,
    false
) {

    /**
     * The getter builds a new default state on every read.
     */
    override val initialValue: BringShareListViewState
        get() = BringShareListViewState()

    /**
     * Load, refresh and share each get their own reducer stream.
     */
    override fun buildIntents(): List<Observable<out BringShareListReducer>> {
        return listOf(
            interactor.initScreen(intent { it.initScreen }),
            interactor.refreshScreen(intent { it.refresh }),
            interactor.share(intent { it.shareListEvent }),
        )
    }

    /**
     * Every share action answers with a reducer (a refresh after an invitation), so none is
     * side-effect-only.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = emptyList()
}
