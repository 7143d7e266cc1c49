/*
 * Turns an item's detail into a reducer holding the last history entry for that item on its list.
 * The statistics service returns an optional entry, the modifying user is looked up in the local
 * user store by public uuid, and the date is formatted as relative time with PrettyTime. Every
 * outcome ends as a GeneralInformationReducer, and onErrorReturn means a failed request also emits
 * one instead of an error.
 */
package ch.evtevex.bring.templates.ui.templatecreate.itemdetail

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.prediction.pantry.model.BringListItemHistory
import ch.evtevex.bring.prediction.pantry.rest.service.BringStatisticsService
import io.reactivex.rxjava3.core.Observable
import org.ocpsoft.prettytime.PrettyTime
import javax.inject.Inject

class BringTemplateItemDetailInteractor @Inject constructor(
    val bringStatisticsService: BringStatisticsService,
    val localizationSystem: BringLocalizationSystem,
    val bringLocalUserStore: BringLocalUserStore,
) {

    /**
     * The last history entry of the item on its list. Without both ids no request is made and the
     * error state is shown; so it is for a failed request, a missing entry or an unknown user.
     */
    fun loadGeneralInformation(detail: TemplateItemDetail): Observable<TemplateItemDetailStateReducer> {
        val listUuid = detail.listUuid
        val itemId = detail.itemId
        if (listUuid.isNullOrBlank() || itemId.isBlank()) {
            // Emits the error state at once without calling the service, for example for a blank
            // itemId whatever the list uuid is.
            return Observable.just(GeneralInformationReducer())
        }
        return bringStatisticsService.getLastHistoryEntry(listUuid, itemId)
            .map<TemplateItemDetailStateReducer> { lastHistoryEntry ->
                val history = lastHistoryEntry.orElse(null)
                // The user lookup runs only when an entry exists; a user missing from the local
                // store gives null and falls to the error state below.
                val modifyingUser = history?.let { bringLocalUserStore.getUserByPublicUuid(it.modifyingUserPublicUuid) }
                if (history != null && modifyingUser != null) {
                    // error is false here, and putOnList is true only for a PURCHASE action; any
                    // other action shows false.
                    GeneralInformationReducer(
                        false,
                        history.action == BringListItemHistory.BringListItemHistoryAction.PURCHASE,
                        modifyingUser,
                        PrettyTime().format(history.dateTimeUtc.toDate())
                    )
                } else {
                    GeneralInformationReducer()
                }
            }
            .onErrorReturn(LoadStatisticsFailureMapper())
            .toObservable()
    }
}
