/*
 * Pairs an item state with whether picking it creates a new user item.
 */
package ch.evtevex.bring.homeview.common

data class BringViewSearchItemState(
        val itemState: BringViewItemState,
        val willCreateNewUserItem: Boolean
)
