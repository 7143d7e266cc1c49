/*
 * Request body that carries a long dynamic link to shorten, plus a suffix option, short or
 * unguessable.
 */
package ch.evtevex.bring.firebase.rest.retrofit.requests

import androidx.annotation.Keep

@Keep
data class ShortenDynamicLinkRequest(
        val longDynamicLink: String?,
        val suffix: Suffix
) {

    @Keep
    data class Suffix(val option: Option) {
        @Keep
        enum class Option {
            SHORT, UNGUESSABLE
        }
    }
}
