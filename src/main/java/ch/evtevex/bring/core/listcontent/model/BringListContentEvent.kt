/*
 * Wraps a list content snapshot in a sealed event, so observers can tell initial load, general
 * change and purchase change apart by subtype.
 */
package ch.evtevex.bring.core.listcontent.model

sealed class BringListContentEvent(
	val listContent: BringListContent,
) {

	data class BringListContentInitiallyLoaded(val changedListContent: BringListContent) : BringListContentEvent(changedListContent)

	data class BringListContentChanged(val changedListContent: BringListContent) : BringListContentEvent(changedListContent)
	data class BringListContentPurchaseChanged(val changedListContent: BringListContent) : BringListContentEvent(changedListContent)


	/**
	 * Carries an empty list content as the starting value.
	 */
	data object BringListContentInit : BringListContentEvent(BringListContent())
}
