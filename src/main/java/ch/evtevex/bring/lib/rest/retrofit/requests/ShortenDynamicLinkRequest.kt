package ch.evtevex.bring.lib.rest.retrofit.requests

import androidx.annotation.Keep

/**
 * Needs to follow this structure:
 * {
 * "longDynamicLink": string,
 * "suffix": {
 * object (Suffix)
 * }
 * suffix can have the enum values SHORT or UNGUESSABLE
 */
@Keep
data class ShortenDynamicLinkRequest(val longDynamicLink: String?, val suffix: Suffix) {

	@Keep
	data class Suffix(val option: Option) {

		/**
		 * Serialized by constant name, so renaming a constant changes the request body.
		 */
		enum class Option {
			SHORT, UNGUESSABLE
		}
	}
}
