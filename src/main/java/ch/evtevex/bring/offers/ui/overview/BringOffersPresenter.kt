/*
 * Connects the offers screen's view intents to an interactor within an MVI presenter. Refresh,
 * location-permission outcomes, brochure clicks and app-update requests are handed to the
 * interactor as side effects. State changes come from the interactor's reducer stream instead.
 * After each new view state, the presenter saves it to the view state holder, which supplies the
 * initial state when the presenter is created again. It also pushes the state to a subject that
 * reports it for tracking only when its class differs from the previous one.
 */
package ch.evtevex.bring.offers.ui.overview

import ch.evtevex.bring.base.activities.base.BringMviBasePresenterSupportingSideeffects
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.offers.ui.BringOffersViewStateHolder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class BringOffersPresenter(
    private val offersInteractor: BringOffersInteractor,
    private val offersViewStateHolder: BringOffersViewStateHolder,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenterSupportingSideeffects<BringOffersView, BringOffersViewState, BringOffersStateReducer>(crashReporting, false) {

    /**
     * This subject is fed by afterViewStateChanged and subscribed to in buildIntents. As a
     * PublishSubject, it drops any state pushed before that subscription exists.
     */
    private val viewStateTracker: PublishSubject<BringOffersViewState> = PublishSubject.create<BringOffersViewState>()

    /**
     * Each stream is mapped to a fixed string naming its intent, so the emitted values carry no
     * result data.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        val refreshOffersIntent = offersInteractor.refreshOffers(intent { it.loadOffers() })
            .map { "refreshOffersIntent" }
        val locationMaybeLaterIntent = offersInteractor.handleLocationMaybeLater(intent { it.locationMaybeLaterIntent() })
            .map { "locationMaybeLaterIntent" }
        val locationGrantedIntent = offersInteractor.handleLocationGranted(intent { it.locationGrantedIntent() })
            .map { "locationGrantedIntent" }
        val locationDeniedIntent = offersInteractor.handleLocationDenied(intent { it.locationDeniedIntent() })
            .map { "locationDeniedIntent" }
        val locationDeniedNeverAskAgainIntent = offersInteractor.handleLocationDeniedNeverAskAgain(intent { it.locationDeniedNeverAskAgainIntent() })
            .map { "locationDeniedNeverAskAgainIntent" }
        val openBrochure = offersInteractor.openBrochure(intent { it.brochureClicked() })
            .map { "openBrochure" }
        val openPlayStore = offersInteractor.openPlayStore(intent { it.updateAppIntent() })
            .map { "openPlayStore" }
        return listOf(
            openBrochure,
            openPlayStore,
            refreshOffersIntent,
            locationMaybeLaterIntent,
            locationGrantedIntent,
            locationDeniedIntent,
            locationDeniedNeverAskAgainIntent,
        )
    }

    override fun buildIntents(): List<Observable<out BringOffersStateReducer>> {

        // track the view state whenever its type changes
        viewStateTracker
            .distinctUntilChanged { it.javaClass }
            .subscribe(
                { state -> offersInteractor.trackViewState(state) },
                { Timber.e(it, "failed to track viewstate") },
            )

        // The interactor's stream is the only reducer source returned, so every state change comes
        // from it.
        return listOf(offersInteractor.observeStream())
    }

    /**
     * If the holder has a saved state it is restored; otherwise the screen starts in
     * OffersLoading.
     */
    override val initialValue: BringOffersViewState
        get() = offersViewStateHolder.currentState ?: OffersLoading()

    override fun afterViewStateChanged(viewState: BringOffersViewState) {
        super.afterViewStateChanged(viewState)
        offersViewStateHolder.saveCurrentState(viewState)
        // With distinctUntilChanged on the class, two consecutive states of the same type are
        // tracked only once.
        viewStateTracker.onNext(viewState)
    }

}
