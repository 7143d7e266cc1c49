/*
 * Holds the pantry items of one list section. empty() is true when there are none.
 */
package ch.evtevex.bring.suggestions.ui

data class BringPantrySectionViewModel(val pantryItems: List<BringPantryItemViewModel>) {
    fun empty() = pantryItems.isEmpty()
}
