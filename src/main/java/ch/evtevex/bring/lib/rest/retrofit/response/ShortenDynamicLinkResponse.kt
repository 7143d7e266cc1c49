/*
 * Holds the short and preview links returned for a shortened dynamic link.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

data class ShortenDynamicLinkResponse(
	val shortLink: String,
	val previewLink: String
)
