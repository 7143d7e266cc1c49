/*
 * Turns an add-item request into a selected BringItem, then runs icon and section prediction for
 * it. A first list-content snapshot decides the path: a new user item is created, a copy with a
 * fresh id is selected, or the existing item is selected. Each path tracks the add through the
 * handler. A second snapshot resolves altIcon and altSection for the prediction. The result is
 * Optional.empty when the first step yields no item.
 */
package ch.evtevex.bring.homeview.helpers

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType
import ch.evtevex.bring.homeview.helpers.BringAddItemFromDeeplinkHandler.BringAddItemInformation
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional
import java.util.UUID
import timber.log.Timber

class AddItemWithDetailsMapper internal constructor(private val handler: BringAddItemFromDeeplinkHandler,
													private val addItemParameters: BringAddItemInformation) : Function<Boolean, Single<Optional<BringItem>>> {

	override fun apply(isListAlreadyLoadedIn: Boolean): Single<Optional<BringItem>> {

		return with(handler) {
			listContentManager.getListContentSnapshotAsync()
				.mapOptional { listContent ->
					val resultItem: BringItem? = when (val item = listContent.getItemByItemId(addItemParameters.itemId)) {
						// The item id is unknown to the list, so a new user item is created with
						// the spec, or an empty string when there is none, and the add is tracked.
						null -> listContentManager.createNewUserBringItemAndSelect(
							addItemParameters.itemId,
							addItemParameters.spec.orEmpty()
						).also { trackAddItem(it, addItemParameters) }
						else -> when (listContent.isInToBePurchased(item)) {
							// already to be purchased: a copy with a new random id is selected
							true -> {
								val personalizedItem = item.copy(UUID.randomUUID().toString())
								val result = listContentManager.selectBringItemWithSpecification(
									personalizedItem,
									addItemParameters.spec.orEmpty(),
									BringItemModificationType.MANUAL_EDIT
								)
								// Tracking reports the original item, not the copy with the random
								// id.
								trackAddItem(item, addItemParameters)
								// Only the first element of the returned pair is kept as the
								// selected item.
								result.first
							}
							else -> {
								val result = listContentManager.selectBringItemWithSpecification(
									item,
									addItemParameters.spec.orEmpty(),
									BringItemModificationType.MANUAL_EDIT
								)
								trackAddItem(item, addItemParameters)
								result.first
							}
						}
					}

					Optional.ofNullable(resultItem)
				}
				.flatMapSingle { finalItem ->
					// altIcon and altSection are only passed to the prediction if the list content knows them
					listContentManager.getListContentSnapshotAsync()
						.flatMap { listContent ->
							val iconSectionID = addItemParameters.altIcon?.let {
								// altIcon is matched against item ids or names and replaced by the
								// matching item's id; no match gives null.
								listContent.getItemByItemIdOrName(it)?.itemId
							}

							// altSection is kept only when the list content has a section with
							// that id; otherwise null is passed.
							val sectionID = addItemParameters.altSection?.takeIf {
								listContent.containsSectionById(it)
							}

							// The prediction's own result is dropped: once it succeeds, the chain
							// emits the final item, and a prediction error ends the chain as an
							// error.
							itemPredictionManager.performItemPrediction(finalItem, iconSectionID, sectionID)
						}
						.doOnSuccess { Timber.i("predicted icon and section (or used altIcon / altSection) for $addItemParameters") }
						.map { Optional.of(finalItem) }
				}
				.defaultIfEmpty(Optional.empty())
		}
	}

}
