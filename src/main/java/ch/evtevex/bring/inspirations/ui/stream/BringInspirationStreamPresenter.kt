/*
 * Wires the stream view's intents to the interactor and hands the results to the base presenter in
 * two lists. The reducer streams change the view state, starting from initialValue, while the
 * side-effect streams only emit log strings. The connectivity stream passed in at construction
 * joins the reducer sources directly.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.inspirations.BringInspirationStreamManager
import io.reactivex.rxjava3.core.Observable

class BringInspirationStreamPresenter(
    val interactor: BringInspirationStreamInteractor,
    val inspirationStreamManager: BringInspirationStreamManager,
    val connectivityChecker: Observable<Boolean>,
    crashReporting: BringCrashReporting,
) : BringMviBasePresenter<BringInspirationStreamView, BringInspirationStreamViewState, BringInspirationStreamReducer>(
    crashReporting,
    false,
    false
) {

    /**
     * A getter, so each access builds a fresh default state.
     */
    override val initialValue: BringInspirationStreamViewState
        get() = BringInspirationStreamViewState()

    /**
     * Connectivity is the only reducer source not taken from the view, and taps on the chip row
     * and on the promoted filters reach the same filterSelection chain.
     */
    override fun buildIntents(): List<Observable<out BringInspirationStreamReducer>> = listOf(
        interactor.loadInspirationStream(intent { it.onLoadInspirationStream }),
        interactor.refresh(intent { it.onRefresh }),
        interactor.templateUpdated(intent { it.onTemplateUpdatedIntent }),
        interactor.checkForChanges(intent { it.onCheckForChanges }),
        interactor.filterSelection(intent { view -> Observable.merge(view.filterSelection, view.promotedFilterSelection) }),
        interactor.saveTemplate(intent { it.onSaveTemplateClicked }),
        interactor.removeTemplate(intent { it.onRemoveTemplateClicked }),
        interactor.connectivityChanged(connectivityChecker),
    )

    /**
     * Primary and secondary post taps are merged into one stream and tagged true and false, so
     * postAction can tell them apart.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> = listOf(
        interactor.openTemplate(intent { it.onOpenTemplate }),
        interactor.openTemplateLinkOutUrl(intent { it.onOpenTemplateLinkOutUrl }),
        interactor.shareTemplate(intent { it.onShareTemplate }),
        interactor.createTemplate(intent { it.onCreateNewTemplateClicked }),
        interactor.postAction(intent { view -> Observable.merge(view.postPrimaryAction.map { it to true }, view.postSecondaryAction.map { it to false }) }),
        interactor.sharePost(intent { it.postShare }),
        interactor.videoEvent(intent { it.videoEvents }),
    )
}
