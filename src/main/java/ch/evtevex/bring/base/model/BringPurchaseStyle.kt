package ch.evtevex.bring.base.model

/**
 * Whether the items to buy are grouped by section. Stored by name in the "groupedCategories"
 * preference and sent to the backend as the lowercase name; [trackingValue] is what tracking
 * reports for a change.
 */
enum class BringPurchaseStyle(val trackingValue: String) {
	DEFAULT("default"),
	GROUPED("grouped"),
	UNGROUPED("ungrouped"),
	ALPHABETICAL("alphabetical")
}
