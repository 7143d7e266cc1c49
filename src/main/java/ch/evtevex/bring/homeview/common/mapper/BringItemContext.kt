/*
 * Tags each place items are shown with whether an ad indicator should appear there.
 */
package ch.evtevex.bring.homeview.common.mapper

enum class BringItemContext(val showAdIndicator: Boolean) {

	PURCHASE(false),
	RECENTLY(false),

	SEARCH(true),
	CATALOG(true),
	SPOTLIGHT(true),
	RECOMMENDED_SECTION(true),
	PROMOTED_SECTION(true),
	PANTRY(true);
}
