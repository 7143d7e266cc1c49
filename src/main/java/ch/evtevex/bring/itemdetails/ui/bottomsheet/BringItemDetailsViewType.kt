package ch.evtevex.bring.itemdetails.ui.bottomsheet

/**
 * Cells use ordinals of this enum as view types, so reordering constants changes those values.
 */
enum class BringItemDetailsViewType {
	SPECIFICATIONS_INLINE, SPECIFICATIONS,
	FLAVOURS, SPECIFICATION_EDIT,
	TITLE, HISTORY, DISCOUNT, SETTINGS, IMAGE,
	ADD_IMAGE,
	ENGAGEMENT_ACTION,
	PADDING,
	DELETE
}
