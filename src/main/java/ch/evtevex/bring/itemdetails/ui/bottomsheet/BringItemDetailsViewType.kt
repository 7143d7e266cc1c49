package ch.evtevex.bring.itemdetails.ui.bottomsheet

/**
 * View types of the item details sheet, by ordinal as BringItemDetailsAdapter creates them and as
 * the cells declare them (e.g. ATTRIBUTES = 2, HISTORY = 6, DELETE_USER_ITEM = 17). MATCHING_DISCOUNT
 * is the single discount inside the matching-discounts row's nested adapter.
 */
enum class BringItemDetailsViewType {
	FOR_SALE_SPECIFICATIONS,
	ENTITY_SPECIFICATIONS,
	ATTRIBUTES,
	USER_CUSTOM_SPECIFICATIONS,
	SPECIFICATIONS_EDIT,
	SPECIFICATIONS_TITLE,
	HISTORY,
	DISCOUNT,
	MATCHING_DISCOUNTS,
	MATCHING_DISCOUNT,
	SETTINGS,
	TITLE,
	IMAGE,
	ADD_IMAGE,
	ENGAGEMENT_ACTION_CELL,
	IMAGE_PLACEHOLDER,
	MARGIN_PLACEHOLDER,
	DELETE_USER_ITEM,
}
