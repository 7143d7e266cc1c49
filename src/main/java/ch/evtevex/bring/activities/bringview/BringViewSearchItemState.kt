/*
 * Display snapshot of one search result item. As a data class, its equality covers every
 * constructor field.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.lib.model.BringItem

data class BringViewSearchItemState(
    val item: BringItem,
    val name: String,
    val specification: String,
    val userIconItemId: String,
    val hasItemDetailImage: Boolean,
    val isSelected: Boolean,
    val isNewUserItem: Boolean,
    val search: String,
    val index: Int) {

    /**
     * Uses a non-null assertion, so it throws NullPointerException when the wrapped item has no
     * key.
     */
    val key: String
        get() = item.key!!

}
