/*
 * Drives the template apply screen as an MVI presenter. Each view intent stream becomes either a
 * reducer that changes BringTemplateApplyViewState or a side-effect stream that only emits string
 * labels. The initial state picks list or tile item view types from the user's list style. Work is
 * handed to the interactor and small function objects, and the activity, reached through
 * interactor.templateApplyNavigator, shows and dismisses the progress dialog around apply, share
 * and delete. Load and delete failures become TemplateNoopReducer, so one error does not end its
 * stream.
 */
package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.base.model.BringListStyle
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * crashReporting is only passed on to the base presenter, while interactor and
 * personalisationManager stay public properties.
 */
class BringTemplateApplyPresenter @Inject constructor(
    val interactor: BringTemplateApplyInteractor,
    val personalisationManager: BringPersonalisationManager,
    crashReporting: BringCrashReporting
) : BringMviBasePresenter<BringTemplateApplyView, BringTemplateApplyViewState, TemplateApplyViewReducer>(crashReporting, false, false) {

    /**
     * This is a getter, so the list style is read again each time initialValue is requested.
     */
    override val initialValue: BringTemplateApplyViewState
        get() {
            // The comparison is by reference: any style other than LIST, null included, gives the
            // two TILE view types.
            val isList = personalisationManager.listStyle === BringListStyle.LIST
            return BringTemplateApplyViewState(
                mandatoryBringItemViewType = if (isList) TemplateApplyViewType.MANDATORY_INGREDIENT_LIST else TemplateApplyViewType.MANDATORY_INGREDIENT_TILE,
                onStockBringItemViewType = if (isList) TemplateApplyViewType.MAYBE_ON_STOCK_INGREDIENT_LIST else TemplateApplyViewType.MAYBE_ON_STOCK_INGREDIENT_TILE
            )
        }

    /**
     * Streams that update view state. A failed load is logged, closes the screen and is replaced
     * by TemplateNoopReducer, so the load stream emits a no-op instead of terminating.
     */
    override fun buildIntents(): List<Observable<out TemplateApplyViewReducer>> {
        // onErrorReturnItem sits inside the flatMapSingle lambda, so recovery applies to each load
        // separately and a failure never reaches the outer intent stream.
        return listOf(
            intent { it.templateLoadIntent }
                .flatMapSingle { data ->
                    LoadTemplateFunction(interactor).apply(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError(LoadTemplateHandler(interactor))
                        .onErrorReturnItem(TemplateNoopReducer)
                },
            intent { it.itemClickedIntent }
                .map<TemplateApplyViewReducer>(ItemClickedMapper),
            // The chosen list becomes the current list; once it is synced the screen is
            // re-labelled for it.
            intent { it.listChosenIntent }
                .doOnNext { interactor.bringFirebaseAnalyticsTracker.trackGAEvent("TemplateApply", "ListChooser_ListChosen", null) }
                .flatMap(ListChosenMapper(interactor))
                .map(ListSelectedMapper(interactor)),
            // Quantity changes are debounced: a burst of changes yields only the last one, 500 ms
            // after input stops.
            intent { it.servingsQuantityChangeIntent }
                .debounce(500, TimeUnit.MILLISECONDS)
                .flatMapSingle(QuantityChangeFunction(interactor)),
            intent { it.onSaveIntent }
                .flatMapSingle(SaveTemplateFunction(interactor)),
            intent { it.onDeleteIntent }
                .flatMapSingle { viewState -> deleteTemplate(viewState) }
        )
    }

    /**
     * Streams run for their actions. Their values are plain labels rather than state changes.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        // applyTemplateToList and cancelImport receive the raw intent streams and return labelled
        // streams, so their work is wired in the interactor. Each apply intent first opens the
        // progress dialog in doOnNext.
        return listOf(
            intent { it.itemShownIntent }
                .doOnNext(TrackItemShownImpressionConsumer(interactor))
                .map(TrackItemShownImpressionNameMapper),
            interactor.applyTemplateToList(intent { view ->
                view.applyTemplateToListIntent.doOnNext { interactor.templateApplyNavigator.activity.showProgressDialog() }
            }),
            interactor.cancelImport(intent { it.cancelIntent }),
            intent { it.editIntent }
                .doOnNext(EditTemplateHandler(interactor))
                .map { EditActionKey.apply(it).toString() },
            intent { it.openLinkoutIntent }
                .doOnNext(OpenLinkoutConsumer(interactor))
                .map(OpenLinkoutLabelFunction),
            intent { it.shareIntent }
                .flatMapSingle(ShareTemplateIntentFunction(interactor))
                .map(ShareTemplateNameMapper),
            intent { it.chooseListIntent }
                .doOnNext(OpenListChooserHandler(interactor))
                .map(OpenListChooserLabelFunction),
            intent { it.itemLongClickedIntent }
                .doOnNext(ItemLongClickedConsumer(interactor))
                .map { ItemLongClickedKey.apply(it).toString() }
        )
    }

    /**
     * Deletes a user template, or removes a recipe from the user's collection; offline only a
     * toast shows.
     */
    private fun deleteTemplate(viewState: BringTemplateApplyViewState): Single<TemplateApplyViewReducer> {
        // Connectivity is checked when each delete intent arrives, not once when the stream is
        // built.
        if (interactor.bringNetworkUtil.isOffline) {
            // When offline, the store is never called and no progress dialog opens.
            return Single.fromCallable(DeleteTemplateOfflineCallable(interactor))
        }
        // The dialog opens before subscription and is closed in the map step on success. On
        // failure, DeleteTemplateErrorConsumer runs before the no-op is returned.
        interactor.templateApplyNavigator.activity.showProgressDialog()
        // The tracking consumer comes before observeOn, so it runs on whatever thread the store
        // emits from, not necessarily the main thread.
        return interactor.localTemplateStore.deleteTemplate(viewState.template.uuid)
            .subscribeOn(Schedulers.io())
            .doOnSuccess(DeleteTemplateTrackConsumer(interactor, viewState))
            .observeOn(AndroidSchedulers.mainThread())
            .map<TemplateApplyViewReducer> {
                // The observeOn above puts this map on the main thread, where the activity's
                // dialog is touched.
                interactor.templateApplyNavigator.dismissProgressDialog()
                TemplateRemovedReducer(viewState.template)
            }
            .doOnError(DeleteTemplateErrorConsumer(interactor))
            .onErrorReturn {
                // Returning the no-op after the error is handled keeps onDeleteIntent alive for
                // later deletes.
                Timber.e(it, "failed to remove template ${viewState.template.uuid}")
                TemplateNoopReducer
            }
    }
}
