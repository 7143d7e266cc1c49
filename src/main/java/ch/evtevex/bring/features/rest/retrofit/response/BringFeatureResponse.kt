/*
 * Wire shape of one feature entry, whose expiry dates arrive as nullable strings.
 */
package ch.evtevex.bring.features.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringFeatureResponse(
  val featureId: String,
  val userUuid: String,
  val expiry: String?,
  val softExpiry: String?
)
