/*
 * Fetches the last history entry for an item and turns it into a view model for the general tab.
 * loadData first renders the loading state, then maps the optional entry. A present entry whose
 * modifying user is found in the local user store produces content, and every other case produces
 * a default model with no history data. Errors become forNoData, and the subscription is
 * registered through addDisposable.
 */
package ch.evtevex.bring.activities.itemdetail.pager

import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.suggestions.common.model.BringListItemHistory
import ch.evtevex.bring.suggestions.common.rest.service.BringStatisticsService
import ch.evtevex.bring.utils.rx.ApplySchedulers

import javax.inject.Inject

import org.apache.commons.lang3.builder.ToStringBuilder
import org.ocpsoft.prettytime.PrettyTime

import timber.log.Timber

class ItemDetailsGeneralPresenter @Inject constructor(private val statisticsService: BringStatisticsService,
													   private val localUserStore: BringLocalUserStore) : BringNullObjectMvpBasePresenter<ItemDetailsGeneralView>() {


	fun loadData(listUuid: String, bringItemKey: String) {
		view.render(ItemDetailsGeneralViewModel.forLoading())
		addDisposable(statisticsService.getLastHistoryEntry(listUuid, bringItemKey)
				.map {
					if(it.isPresent()){
						val lastHistoryEntry = it.get()
						Timber.i(ToStringBuilder.reflectionToString(lastHistoryEntry))
						val modifyingUser = localUserStore.getUserByPublicUuid(lastHistoryEntry.modifyingUserPublicUuid)

						if(modifyingUser != null) {
							// putOnList is true only for PURCHASE actions, and any other action
							// makes the fragment show the removed-from-list text.
							ItemDetailsGeneralViewModel(
									modifyingUser,
									putOnList = lastHistoryEntry.action == BringListItemHistory.BringListItemHistoryAction.PURCHASE,
									hasHistoryData = true,
									lastModificationHumanReadable = getHumanReadableModificationDate(lastHistoryEntry)
							)
						} else {
							// An unknown user gives the default model with hasHistoryData false,
							// which the fragment shows as the error panel.
							ItemDetailsGeneralViewModel()
						}
					} else {
						ItemDetailsGeneralViewModel()
					}
				}
				.onErrorReturnItem(ItemDetailsGeneralViewModel.forNoData())
				.compose(ApplySchedulers.applySchedulersSingle2())
				.subscribe(
						{ model ->
							Timber.i("loaded data")
							view.render(model)
						},
						{ e ->
							Timber.e(e, "failed to load last history entry")
							view.render(ItemDetailsGeneralViewModel.forNoData())
						}
				)
		)
	}

    /**
     * PrettyTime formats the UTC timestamp relative to the current time.
     */
    private fun getHumanReadableModificationDate(bringListItemHistory: BringListItemHistory) =
            PrettyTime().format(bringListItemHistory.dateTimeUtc.toDate())

}
