/*
 * Immutable display data for one pantry item, including its fill level, color resource, last
 * purchase time and suggestion flag.
 */
package ch.evtevex.bring.pantry.ui

import org.joda.time.DateTime

data class BringPantryItemViewModel(
    val itemId: String,
    val itemName: String,
    val listUuid: String,
    val ratio: Double,
    val fillLevel: Int,
    val colorRes: Int,
    val lastPurchase: DateTime,
    val itemSpecification: String?,
    val isSuggestedItem: Boolean,
)
