/*
 * Holds one user's grant for a feature, with a required expiry and an optional soft expiry that
 * stays null when none was stored.
 */
package ch.evtevex.bring.features.model

import ch.evtevex.bring.networking.BringR8Keeper
import org.joda.time.LocalDateTime

class BringFeature : BringR8Keeper {
  val featureId: String
  val userUuid: String
  val expiry: LocalDateTime
  val softExpiry: LocalDateTime?

  constructor(featureId: String, userUuid: String, expiry: LocalDateTime, softExpiry: LocalDateTime?) {
    this.featureId = featureId
    this.userUuid = userUuid
    this.expiry = expiry
    this.softExpiry = softExpiry
  }

}
