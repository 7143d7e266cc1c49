/*
 * Turns cycle-time predictions into pantry item view models and splits them by ratio into overdue,
 * due-soon and in-stock sections. nordaDexItemsPredictions filters and maps the predictions, and
 * getPantryPredictions splits the result. The to-be-purchased checks decide which predictions and
 * fallback suggestions stay.
 */
package ch.evtevex.bring.suggestions.ui

import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.suggestions.common.getSuggestionsFillLevel
import ch.evtevex.bring.suggestions.common.model.BringCycleTimePrediction

/**
 * The bounds do not overlap. For example, 0.8 goes to overdue, 0.5 to due soon, and 0.25 to in
 * stock.
 */
fun List<BringPantryItemViewModel>.getPantryPredictions() = BringPantryPredictions(
	overduePredictions = BringPantrySectionViewModel(filter { it.ratio >= 0.8 }),
	dueSoonPredictions = BringPantrySectionViewModel(filter { it.ratio > 0.25 && it.ratio < 0.8 }),
	inStockPredictions = BringPantrySectionViewModel(filter { it.ratio <= 0.25 })
)

/**
 * Drops predictions already to be purchased, then those whose item the list cannot find, and sorts
 * the rest by ratio, highest first, so 0.9 precedes 0.3.
 */
fun BringListContent.nordaDexItemsPredictions(bringCycleTimePredictions: List<BringCycleTimePrediction>): List<BringPantryItemViewModel> {
	return bringCycleTimePredictions
		.asSequence()
		.filterNot { isInToBePurchased(it.itemId) }
		.mapNotNull { mapPantryItemViewModel(it) }
		.toList()
		.sortedByDescending { it.ratio }
}

private fun BringListContent.mapPantryItemViewModel(prediction: BringCycleTimePrediction): BringPantryItemViewModel? {
	// The triple supplies the color resource, the days value shown as fill level, and the ratio
	// used for sections.
	val (suggestionLevel, daysInt, ratio) = getSuggestionsFillLevel(prediction.currentCycle, prediction.cycle)

	val item = getItemByItemId(prediction.itemId)

	return item?.let {
		BringPantryItemViewModel(
			itemId = prediction.itemId,
			itemName = item.name,
			listUuid = prediction.listUuid,
			ratio = ratio,
			fillLevel = daysInt,
			colorRes = suggestionLevel,
			lastPurchase = prediction.lastPurchase
		)
	}
}

/**
 * Nine fixed item ids, minus those already to be purchased.
 */
fun BringListContent.getEmptyStateSuggestions() = listOf(
	"Milch",
	"Eier",
	"Brot",
	"Butter",
	"Joghurt",
	"Bananen",
	"Salat",
	"Tomaten",
	"Käse",
).filterNot { isInToBePurchased(it) }

// Items unknown to the list content count as already to be purchased
fun isInToBePurchased(listContent: BringListContent, itemId: String): Boolean {
	val item = listContent.getItemByItemId(itemId)
	return item == null || listContent.isInToBePurchased(item)
}
