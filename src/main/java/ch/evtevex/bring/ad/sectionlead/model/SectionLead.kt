/*
 * Models one section lead with single-value text, color, image and link fields, and gives it value
 * equality over every constructor property. isValid decides whether the lead has anything visual
 * to show.
 */
package ch.evtevex.bring.ad.sectionlead.model

class SectionLead(
		val campaign: String,
		val isInsideSection: Boolean,
		val leadText: String?,
		val backgroundColor: String?,
		val backgroundImageUrl: String?,
		val leftImageUrl: String?,
		val rightImageUrl: String?,
		private val rightOnTopOfLeft: Boolean,
		val linkoutUrl: String?) {

	/**
	 * True when at least one of the color or three image fields holds non-blank text; leadText and
	 * linkoutUrl do not count. Infix or evaluates all four checks, e.g. only rightImageUrl = "x"
	 * gives true.
	 */
	fun isValid(): Boolean =
			backgroundColor.isNullOrBlank().not() or
					backgroundImageUrl.isNullOrBlank().not() or
					leftImageUrl.isNullOrBlank().not() or
					rightImageUrl.isNullOrBlank().not()

	/**
	 * Compares all nine properties, including the private rightOnTopOfLeft, so two leads differing
	 * only in layout order are unequal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SectionLead) return false

		if (campaign != other.campaign) return false
		if (isInsideSection != other.isInsideSection) return false
		if (leadText != other.leadText) return false
		if (backgroundColor != other.backgroundColor) return false
		if (backgroundImageUrl != other.backgroundImageUrl) return false
		if (leftImageUrl != other.leftImageUrl) return false
		if (rightImageUrl != other.rightImageUrl) return false
		if (rightOnTopOfLeft != other.rightOnTopOfLeft) return false
		if (linkoutUrl != other.linkoutUrl) return false

		return true
	}

	/**
	 * Folds the same nine properties as equals with the multiplier 31, booleans as 1 or 0 and
	 * nulls as 0, keeping hashCode consistent with equals.
	 */
	override fun hashCode(): Int {
		var result = campaign.hashCode()
		result = 31 * result + (if (isInsideSection) 1 else 0)
		result = 31 * result + (leadText?.hashCode() ?: 0)
		result = 31 * result + (backgroundColor?.hashCode() ?: 0)
		result = 31 * result + (backgroundImageUrl?.hashCode() ?: 0)
		result = 31 * result + (leftImageUrl?.hashCode() ?: 0)
		result = 31 * result + (rightImageUrl?.hashCode() ?: 0)
		result = 31 * result + (if (rightOnTopOfLeft) 1 else 0)
		result = 31 * result + (linkoutUrl?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String {
		return "SectionLead(campaign=$campaign, " +
				"isInsideSection=$isInsideSection, " +
				"leadText=$leadText, " +
				"backgroundColor=$backgroundColor, " +
				"backgroundImageUrl=$backgroundImageUrl, " +
				"leftImageUrl=$leftImageUrl, " +
				"rightImageUrl=$rightImageUrl, " +
				"rightOnTopOfLeft=$rightOnTopOfLeft, " +
				"linkoutUrl=$linkoutUrl)"
	}
}
