/*
 * Holds one section lead ad: its identification, campaign and section key, per-language texts,
 * image URLs, integer image fallbacks and linkout URLs, plus a background color, countries, an
 * active window and an inside-section flag. Each per-language getter converts the article language
 * with toAdStyle, looks up that key and falls back to the "de-CH" entry, returning null when
 * neither exists. equals, hashCode and toString are written by hand over all sixteen properties,
 * private maps included, so two instances with the same contents are equal.
 */
package ch.evtevex.bring.ad.sectionLead

import ch.evtevex.bring.lib.i18n.toAdStyle

import org.joda.time.DateTime

/**
 * The maps are private and reached only through the language getters, so callers never see which
 * keys exist.
 */
class BringAdSectionLead(
	val identification: String,
	val campaign: String,
	val sectionKey: String,
	private val leadTexts: Map<String, String>,
	private val leftImageUrls: Map<String, String>,
	private val rightImageUrls: Map<String, String>,
	private val backgroundImageUrls: Map<String, String>,
	private val leftFallbacks: Map<String, Int>,
	private val rightFallbacks: Map<String, Int>,
	private val backgroundImageFallbacks: Map<String, Int>,
	val backgroundColor: String?,
	private val linkoutUrls: Map<String, String>,
	val countries: Set<String>,
	val activeFrom: DateTime,
	val activeTo: DateTime,
	val isInsideSection: Boolean) {

	/**
	 * The "?: return" form returns the "de-CH" value directly. For a language whose converted key
	 * is missing, the result is the "de-CH" text, or null if that entry is missing too.
	 */
	fun leadTextForArticleLanguage(articleLanguage: String):String? {
		return leadTexts[articleLanguage.toAdStyle()] ?: return leadTexts["de-CH"]
	}

	fun leftImageUrlForArticleLanguage(articleLanguage: String):String? {
		return leftImageUrls[articleLanguage.toAdStyle()] ?: return leftImageUrls["de-CH"]
	}

	fun rightImageUrlForArticleLanguage(articleLanguage: String):String? {
		return rightImageUrls[articleLanguage.toAdStyle()] ?: return rightImageUrls["de-CH"]
	}

	fun backgroundImageUrlForArticleLanguage(articleLanguage: String) : String? {
		return backgroundImageUrls[articleLanguage.toAdStyle()] ?: return backgroundImageUrls["de-CH"]
	}

	/**
	 * The fallback maps use the same lookup but hold Int values, and give null when neither key
	 * matches.
	 */
	fun leftImageFallbackForArticleLanguage(articleLanguage: String):Int? {
		return leftFallbacks[articleLanguage.toAdStyle()] ?: return leftFallbacks["de-CH"]
	}

	fun rightImageFallbackForArticleLanguage(articleLanguage: String):Int? {
		return rightFallbacks[articleLanguage.toAdStyle()] ?: return rightFallbacks["de-CH"]
	}

	fun backgroundImageFallbackForArticleLanguage(articleLanguage: String): Int? {
			return backgroundImageFallbacks[articleLanguage.toAdStyle()] ?: return backgroundImageFallbacks["de-CH"]
	}

	fun linkoutUrlForArticleLanguage(articleLanguage: String):String? {
		return linkoutUrls[articleLanguage.toAdStyle()] ?: return linkoutUrls["de-CH"]
	}

	/**
	 * Any property added to the class must also be added here, in hashCode and in toString, so
	 * that equal objects still produce equal hash codes.
	 */
	override fun equals(other: Any?): Boolean {
		if(this === other) {
			return true
		}

		if(other !is BringAdSectionLead) {
			return false
		}

		return identification == other.identification &&
			campaign == other.campaign &&
			sectionKey == other.sectionKey &&
			leadTexts == other.leadTexts &&
			leftImageUrls == other.leftImageUrls &&
			rightImageUrls == other.rightImageUrls &&
			backgroundImageUrls == other.backgroundImageUrls &&
			leftFallbacks == other.leftFallbacks &&
			rightFallbacks == other.rightFallbacks &&
			backgroundImageFallbacks == other.backgroundImageFallbacks &&
			backgroundColor == other.backgroundColor &&
			linkoutUrls == other.linkoutUrls &&
			countries == other.countries &&
			activeFrom == other.activeFrom &&
			activeTo == other.activeTo &&
			isInsideSection == other.isInsideSection
	}

	/**
	 * Each property is folded in with the usual multiply-by-31 scheme, in the same order as in
	 * equals.
	 */
	override fun hashCode(): Int {
		var result = identification.hashCode()
		result = 31 * result + campaign.hashCode()
		result = 31 * result + sectionKey.hashCode()
		result = 31 * result + leadTexts.hashCode()
		result = 31 * result + leftImageUrls.hashCode()
		result = 31 * result + rightImageUrls.hashCode()
		result = 31 * result + backgroundImageUrls.hashCode()
		result = 31 * result + leftFallbacks.hashCode()
		result = 31 * result + rightFallbacks.hashCode()
		result = 31 * result + backgroundImageFallbacks.hashCode()
		// A null background color contributes 0.
		result = 31 * result + (backgroundColor?.hashCode() ?: 0)
		result = 31 * result + linkoutUrls.hashCode()
		result = 31 * result + countries.hashCode()
		result = 31 * result + activeFrom.hashCode()
		result = 31 * result + activeTo.hashCode()
		// The flag contributes 1 when set and 0 otherwise.
		result = 31 * result + if(isInsideSection) 1 else 0
		return result
	}

	/**
	 * A null backgroundColor prints as "null", because toString on a nullable value returns that
	 * text.
	 */
	override fun toString(): String {
		return "BringAdSectionLead(identification=" + identification.toString() + ", campaign=" + campaign.toString() + ", sectionKey=" + sectionKey.toString() + ", leadTexts=" + leadTexts.toString() + ", leftImageUrls=" + leftImageUrls.toString() + ", rightImageUrls=" + rightImageUrls.toString() + ", backgroundImageUrls=" + backgroundImageUrls.toString() + ", leftFallbacks=" + leftFallbacks.toString() + ", rightFallbacks=" + rightFallbacks.toString() + ", backgroundImageFallbacks=" + backgroundImageFallbacks.toString() + ", backgroundColor=" + backgroundColor.toString() + ", linkoutUrls=" + linkoutUrls.toString() + ", countries=" + countries.toString() + ", activeFrom=" + activeFrom.toString() + ", activeTo=" + activeTo.toString() + ", isInsideSection=" + isInsideSection.toString() + ")"
	}


}
