/*
 * Turns the cursor's current row into a BringFeature, finding each column by name and converting
 * the stored epoch milliseconds into Joda local date-times in the default time zone, without
 * closing the cursor.
 */
package ch.evtevex.bring.features.persistence

import android.database.Cursor
import ch.evtevex.bring.features.model.BringFeature
import ch.evtevex.bring.persistence.dao.RowMapper
import org.joda.time.LocalDateTime

class BringFeatureMapper : RowMapper<BringFeature>() {
  override fun mapWithoutClosing(c: Cursor): BringFeature {
    val featureId = c.getString(c.getColumnIndex("featureId"))
    val userUuid = c.getString(c.getColumnIndex("userUuid"))
    val expiryInMillis = c.getLong(c.getColumnIndex("expiry"))
    val expiry = LocalDateTime(expiryInMillis)
    val softExpiryInMillis = c.getLong(c.getColumnIndex("softExpiry"))
    // A stored 0 means no soft expiry, so it becomes null rather than a date.
    val softExpiry = if (softExpiryInMillis == 0L) null else LocalDateTime(softExpiryInMillis)
    return BringFeature(featureId, userUuid, expiry, softExpiry)
  }
}
