/*
 * Three specification view kinds: SUGGESTED, FLAVOUR_LITE and FLAVOUR.
 */
package ch.evtevex.bring.itemdetails.ui.specifications

enum class SpecificationViewType {
	SUGGESTED,
	FLAVOUR_LITE,
	FLAVOUR
}
