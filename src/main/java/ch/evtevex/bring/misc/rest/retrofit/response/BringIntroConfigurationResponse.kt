/*
 * Holds an intro configuration: an identifier, String-keyed lists of IntroPage that may be null,
 * and a deeplink string that defaults to empty.
 */
package ch.evtevex.bring.misc.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringIntroConfigurationResponse(
    val identifier: String = "",
    val intro: Map<String, List<IntroPage>>? = null,
    val deeplinkOnEnd: String = "",
)
