/*
 * Runs the pantry screen's MVI loop. Each view intent stream goes to the interactor, which turns
 * it into a stream of PantryStateReducers. buildIntents hands those streams to the base presenter,
 * and the screen starts from the Loading state given by initialValue. After each state change,
 * afterViewStateChanged sends one analytics event for states that need one.
 */
package ch.evtevex.bring.pantry.ui

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringPantryPresenter @Inject constructor(
    val bringPantryInteractor: BringPantryInteractor,
    val userSettings: BringUserSettings,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringPantryView, BringPantryViewState, PantryStateReducers>(
    crashReporting,
    false,
    false
) {
    /**
     * The getter builds a new Loading state on every read, holding a single loading cell.
     */
    override val initialValue: BringPantryViewState
        get() = BringPantryViewState.Loading(listOf(BringLoadingStateCell()))

    override fun buildIntents(): List<Observable<out PantryStateReducers>> {
        val loadPantryIntent = bringPantryInteractor.loadPredictions(intent(BringPantryView::loadPantryIntent))
        val selectPantryItemIntent = bringPantryInteractor.selectPantryItem(intent(BringPantryView::selectPantryItemIntent))
        // The hide log runs on each raw view event before the interactor sees it.
        val hideIntent = bringPantryInteractor.hidePantryItem(
            intent(BringPantryView::hideIntent)
                .doOnNext { Timber.d("hideIntent") }
        )
        // The unsubscribe log runs on each reducer the interactor emits, so the number of log
        // lines follows the interactor's output.
        val unsubscribeIntent = bringPantryInteractor.unsubscribePantryItem(intent(BringPantryView::unsubscribeIntent))
            .doOnNext { Timber.d("unsubscribeIntent") }
        // okShown events go through the interactor's noop, so they join the reducer list like the
        // other intents.
        val okShownIntent = bringPantryInteractor.noop(intent(BringPantryView::okShownIntent))

        return listOf(
            loadPantryIntent,
            selectPantryItemIntent,
            hideIntent,
            unsubscribeIntent,
            okShownIntent,
        )
    }

    /**
     * No side-effect-only streams exist, so this list is empty.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return emptyList()
    }

    override fun afterViewStateChanged(viewState: BringPantryViewState) {
        super.afterViewStateChanged(viewState)
        val analyticsTracker = bringPantryInteractor.firebaseAnalyticsTracker
        // Loading and Predictions send nothing. Each other state sends one event under the
        // PantryView category, for example Offline sends OFFLINE.
        when (viewState) {
            is BringPantryViewState.Suggestions -> analyticsTracker.trackGAEvent("PantryView", "EMPTY", null)
            is BringPantryViewState.Offline -> analyticsTracker.trackGAEvent("PantryView", "OFFLINE", null)
            is BringPantryViewState.PredictionsNowEmpty -> analyticsTracker.trackGAEvent("PantryView", "EMPTY_ALL_PREDICTIONS_ADDED", null)
            is BringPantryViewState.Error -> analyticsTracker.trackGAEvent("PantryView", "ERROR", null)
            is BringPantryViewState.Loading, is BringPantryViewState.Predictions -> Unit
        }
    }

    companion object {
        private val gson = BringUserSettings.GSON
    }
}
