/*
 * Discount list row kinds; cells use their ordinals as view types.
 */
package ch.evtevex.bring.discounts.ui.mapper

enum class BringDiscountsViewType {

	TITLE,

	SUBTITLE,

	SECTION,

	MAPPING,

	DISCOUNT,

	LOCATION_ACTIVATOR,

	LOCATION_ACTIVATOR_SMALL,

	LOCATION_GO_TO_SETTINGS,

	BOTTOM_PADDING

}
