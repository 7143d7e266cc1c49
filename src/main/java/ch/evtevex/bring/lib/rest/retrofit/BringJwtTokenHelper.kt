/*
 * Decodes a JWT and reports whether its expiry falls within the next ten seconds, already-expired
 * tokens included.
 */
package ch.evtevex.bring.lib.rest.retrofit

import com.auth0.android.jwt.JWT

import org.joda.time.DateTime

import timber.log.Timber

fun willTokenExpireIn10Seconds(token: String): Boolean {
    val jwt = JWT(token)
    val expired = DateTime.now().plusSeconds(10).isAfter(DateTime(jwt.expiresAt))
    Timber.d("token expired: $expired")
    return expired
}
