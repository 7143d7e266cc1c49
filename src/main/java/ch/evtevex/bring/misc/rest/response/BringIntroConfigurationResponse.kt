/*
 * Intro configuration response, with pages grouped under string keys and a deeplink for the end.
 */
package ch.evtevex.bring.misc.rest.response

import androidx.annotation.Keep

@Keep
data class BringIntroConfigurationResponse(
		val identifier: String = "",
		val intro: Map<String, List<IntroPage>>? = null,
		val deeplinkOnEnd: String = ""
)
