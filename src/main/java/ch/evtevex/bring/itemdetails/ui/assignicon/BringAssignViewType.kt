/*
 * Enumerates three view kinds for assign-icon views: SECTION, ITEM and FOOTER.
 */
package ch.evtevex.bring.itemdetails.ui.assignicon

enum class BringAssignViewType {
	SECTION,
	ITEM,
	FOOTER
}
