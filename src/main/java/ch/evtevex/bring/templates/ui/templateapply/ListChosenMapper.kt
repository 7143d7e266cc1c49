package ch.evtevex.bring.templates.ui.templateapply

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function




/**
 * The id picks the branch. 0 takes a list uuid with a BringTemplateApplyInteractor owner. Any
 * other id takes an Optional history with a BringItemDetailsInteractor owner.
 */
/** Switches to the chosen list and syncs it; emits the list uuid with the sync result. */
class ListChosenMapper(private val interactor: BringTemplateApplyInteractor) : Function<String, Observable<Pair<String, SyncResult>>> {
    override fun apply(listUuid: String): Observable<Pair<String, SyncResult>> {
        return interactor.listsManager.listSwitcher.switchToListAndSync(listUuid).toObservable()
            .map { syncResult -> listUuid to syncResult }
    }
}
