/*
 * Request body that describes a link to shorten from its parts: a domain, the target link and
 * optional Android app details. Every field is nullable.
 */
package ch.evtevex.bring.lib.rest.retrofit.requests

import androidx.annotation.Keep

@Keep
data class ShortenDynamicLinkRequestWithParams(val dynamicLinkInfo: DynamicLinkInfo) {

	@Keep
	data class DynamicLinkInfo(
		val dynamicLinkDomain: String?,
		val link: String?,
		val androidInfo: AndroidInfo?
	)

	@Keep
	data class AndroidInfo(
		val androidPackageName: String?,
		val androidFallbackLink: String?,
		val androidMinPackageVersionCode: String?,
		val androidLink: String?
	)
}
