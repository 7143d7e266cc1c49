/*
 * Holds one feature grant for a user, with a hard expiry, an optional soft expiry and column-name
 * constants.
 */
package ch.evtevex.bring.featuretoggles.model

import androidx.annotation.Keep
import org.joda.time.LocalDateTime

@Keep
data class BringFeature(val featureId: String,
                        val userUuid: String,
                        val expiry: LocalDateTime,
                        val softExpiry: LocalDateTime?) {

  companion object {
    /**
     * Each constant's text matches its property's name, so renaming a property means changing its
     * constant too.
     */
    const val COLUMN_FEATURE_ID = "featureId"
    const val COLUMN_USER_UUID = "userUuid"
    const val COLUMN_EXPIRY = "expiry"
    const val COLUMN_SOFT_EXPIRY = "softExpiry"
  }
}
