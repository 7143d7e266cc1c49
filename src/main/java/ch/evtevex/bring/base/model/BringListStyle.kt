package ch.evtevex.bring.base.model

/**
 * How the items of a list are shown. Stored by name in the "list-view" preference and sent to the
 * backend as the lowercase name; [trackingValue] is what tracking reports for a change.
 */
enum class BringListStyle(val trackingValue: String) {
	DEFAULT("default"),
	LIST("list"),
	TILES("tiles"),
	TILE("tile")
}
