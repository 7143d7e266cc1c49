package ch.evtevex.bring.templates.ui.templateapply

import androidx.core.util.Preconditions
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.templates.common.model.BringImportItem

object BringSpecificationMerger {

    //api
    /**
     * @param currentItem      the selection state in the active list
     * @param importItem       new selection state from the imported item (from a recipe/import)
     * @param currentIsInPurchase determines if the specification is visible and merged with the provided new specification
     * (otherwise the current specification is dropped and only the provided new specification is used)
     * @return a copy of currentItem with the merged specification
     */
    fun mergeSpecification(currentItem: BringItem, importItem: BringImportItem, currentIsInPurchase: Boolean): BringItem {
        Preconditions.checkNotNull(currentItem)
        Preconditions.checkNotNull(importItem)

        var currentSpecification = currentItem.specification
        var newSpecification = importItem.specification

        // A visible item with a blank spec counts as "1", so current "" plus new "2" gives "1 +
        // 2".
        if (currentIsInPurchase) {
            if (currentSpecification.isBlank()) {
                currentSpecification = "1"
            }
            if (newSpecification.isBlank()) {
                newSpecification = "1"
            }
        } else {
            // A hidden item's spec is dropped, so the result is the import spec alone.
            currentSpecification = ""
        }

        // Both parts are trimmed and joined, e.g. "200g " and " 1 pack" give "200g + 1 pack".
        val result: BringItem = if (currentSpecification.isNotBlank() && newSpecification.isNotBlank()) {
            currentItem.copy(specification = "${currentSpecification.trim()} + ${newSpecification.trim()}")
        } else {
            // Reached only when one side is blank; the new spec is kept untrimmed.
            currentItem.copy(specification = "${currentSpecification.trim()}$newSpecification")
        }

        return result
    }
}
