/*
 * Fixed error kinds, each with a negative integer code; the declaration order does not follow
 * numeric order of the codes.
 */
package ch.evtevex.bring.networking.retrofit

import androidx.annotation.Keep

@Keep
enum class BringErrorCode(val code: Int) {
    DEFAULT_ERROR_CODE(-1),
    INVALID(-2),
    UNAUTHORIZED(-3),
    NOT_CONNECTED(-100),
    INVALID_EMAIL(-5),
    EMAIL_ALREADY_TAKEN(-6),
    INVALID_NAME(-7),
    ALREADY_ON_LIST(-8),
    ALREADY_INVITED(-9),
    EXTRACTING_BYTE_ARRAY_FAILED(-4)
}
