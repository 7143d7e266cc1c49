/*
 * Screen positions coach marks point at; they are the keys of the anchor point maps.
 */
package ch.evtevex.bring.coach;

public enum BringCoachMarkAnchor
{
	FREE,
	TOOLBAR_START,
	TOOLBAR_END,
	SEARCH_START,
	SEARCH_END,
	FIRST_BRING_ITEM;

}
