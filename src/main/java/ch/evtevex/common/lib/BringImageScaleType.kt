package ch.evtevex.common.lib

/**
 * How a remote image is scaled into its view; declared in the common lib package, where all its
 * users import it from.
 */
enum class BringImageScaleType {
	CENTER, CENTER_CROP, CENTER_INSIDE, FIT_CENTER, FIT_END, FIT_START, FIT_XY,
	TOP_LEFT_CROP, CENTER_LEFT_CROP, BOTTOM_LEFT_CROP,
	TOP_RIGHT_CROP, CENTER_RIGHT_CROP, BOTTOM_RIGHT_CROP,
	CENTER_TOP_CROP, CENTER_BOTTOM_CROP;

	companion object {
		val DEFAULT = CENTER_CROP
		/**
		 * Matching is case-sensitive; null or unknown names fall back to CENTER_CROP.
		 */
		fun fromString(type: String?) = BringImageScaleType.values().find { it.name.equals(type) } ?: DEFAULT
	}
}
