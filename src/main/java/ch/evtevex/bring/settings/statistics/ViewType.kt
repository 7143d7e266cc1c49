/*
 * View types for statistics cells, which use each constant's ordinal, so reordering changes the
 * ints.
 */
package ch.evtevex.bring.settings.statistics

internal enum class ViewType {
	HEADER,
	TOP_SHOPPER,
	MEMBER,
	MONTHLY_USE,
	MONEY_SAVED,
	TOP_ITEMS,
	TREES_SAVED,
	LIST,
	LIST_HEADER,
	ACTIVATORS,
	EMPTY_STATE,
	PREVIOUS_YEAR_BUTTON,
	SHARE
}
