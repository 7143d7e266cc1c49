/*
 * Declares two plain constants, BROWSE and SEARCH, with no data or methods.
 */
package ch.evtevex.bring.helpers;

public enum BringItemDecorationContext {
	BROWSE, SEARCH
}
