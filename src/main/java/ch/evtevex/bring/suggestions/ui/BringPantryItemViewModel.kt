/*
 * Display data for one pantry item, compared by value; isEmptyStateItem defaults to false when
 * omitted.
 */
package ch.evtevex.bring.suggestions.ui

import org.joda.time.DateTime

data class BringPantryItemViewModel(
        val itemId: String,
        val itemName: String,
        val listUuid: String,
        val ratio: Double,
        private val fillLevel: Int,
        val colorRes: Int,
        val lastPurchase: DateTime,
        val isEmptyStateItem: Boolean = false
)
