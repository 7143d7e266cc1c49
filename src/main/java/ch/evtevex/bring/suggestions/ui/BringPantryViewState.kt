/*
 * Base class of the pantry screen states. A subtype that passes no predictions gets three empty
 * sections, and toString lists its fields by reflection.
 */
package ch.evtevex.bring.suggestions.ui

import org.apache.commons.lang3.builder.ToStringBuilder

sealed class BringPantryViewState(val pantryPredictions: BringPantryPredictions = BringPantryPredictions(
        BringPantrySectionViewModel(emptyList()),
        BringPantrySectionViewModel(emptyList()),
        BringPantrySectionViewModel(emptyList()))) {

    override fun toString(): String = ToStringBuilder.reflectionToString(this)
}
