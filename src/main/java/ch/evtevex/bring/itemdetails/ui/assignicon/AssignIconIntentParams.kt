package ch.evtevex.bring.itemdetails.ui.assignicon

/**
 * What the icon chooser was opened for: the item [itemKey] of the list [listUuid]; with
 * [selectOnly] the chosen icon is only returned to the caller (no list item to change).
 */
data class AssignIconIntentParams(
    val columnCount: Int,
    val itemKey: String,
    val listUuid: String?,
    val selectOnly: Boolean,
)
