/*
 * Presenter for the specials landing screen that connects view intents to interactor streams.
 * Reducer streams come from buildIntents, side-effect-only String streams come from
 * buildSideEffectOnlyIntents, and initialValue supplies the empty starting view state. The
 * loadSpecialsContent intent feeds both lists: loadSpecialsFront turns it into reducers and
 * performListSync uses it for side effects. The presenter holds no state of its own beyond the
 * interactor.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.preferences.BringUserSettings

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class BringSpecialsLandingPresenter @Inject constructor(
    val interactor: BringSpecialsLandingInteractor,
    userSettings: BringUserSettings,
    crashReporting: BringCrashReporting) : BringMviBasePresenter<BringSpecialsLandingView, BringSpecialsLandingViewState, BringSpecialsLandingReducer>(crashReporting, false, false) {

    override val initialValue: BringSpecialsLandingViewState
        get() {
            // emptyList<Nothing>() fits any List<T> parameter because Kotlin's List is covariant,
            // so one value fills every list slot. Every other slot gets null or emptyMap().
            val none = emptyList<Nothing>()
            return BringSpecialsLandingViewState(
                    null, null, null, null, null,
                    none, null, none, none,
                    emptyMap(), none, null, null)
        }

    /**
     * Each interactor call wraps one view event stream and returns an Observable<String>, so these
     * streams never produce reducers. All seven go into the returned list, so dropping one here
     * cuts that event off from the interactor.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        val openListChooser = interactor.openListChooser(intent(BringSpecialsLandingView::openListChooser))
        val onItemEvent = interactor.onItemEvent(intent(BringSpecialsLandingView::itemEvents))
        val updateSelectedList = interactor.updateSelectedList(intent(BringSpecialsLandingView::updateSelectedList))
        val performListSync = interactor.performListSync(intent(BringSpecialsLandingView::loadSpecialsContent))
        val onHeroBannerClicked = interactor.onHeroBannerClicked(intent(BringSpecialsLandingView::heroBannerEvents))
        val onUxImpressionPostClicked = interactor.onImpressionPostClicked(intent(BringSpecialsLandingView::inspirationPostEvents))
        val onSectionLeadClicked = interactor.onSectionLeadClicked(intent(BringSpecialsLandingView::sectionLeadEventsEvents))
        return listOf(openListChooser, onItemEvent, updateSelectedList, performListSync, onHeroBannerClicked, onUxImpressionPostClicked, onSectionLeadClicked)
    }

    /**
     * Only streams of BringSpecialsLandingReducer subtypes belong here; side-effect streams go in
     * the other list.
     */
    override fun buildIntents(): List<Observable<out BringSpecialsLandingReducer>> {
        val loadSpecialsFront = interactor.loadSpecialsFront(intent(BringSpecialsLandingView::loadSpecialsContent))
        val reloadSpecialsFrontData = interactor.reloadSpecialsFront(intent(BringSpecialsLandingView::reloadSpecialsContent))
        val promotedTemplateEventsStateChange = interactor.onPromotedTemplateEvent(intent(BringSpecialsLandingView::promotedTemplateEvents))
        // This stream takes no view intent, so it is not tied to any view event.
        val obserListContent = interactor.observeListContent()
        return listOf(loadSpecialsFront, reloadSpecialsFrontData, promotedTemplateEventsStateChange, obserListContent)
    }
}
