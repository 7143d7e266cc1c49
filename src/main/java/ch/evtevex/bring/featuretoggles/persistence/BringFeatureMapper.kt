/*
 * Turns the current cursor row into a BringFeature, or into null when featureId, userUuid or
 * expiry is unavailable. The instance method delegates to the static mapRow, so both paths map
 * rows the same way.
 */
package ch.evtevex.bring.featuretoggles.persistence

import android.database.Cursor

import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.common.persistence.dao.RowMapper
import ch.evtevex.common.persistence.extensions.readString

import org.joda.time.LocalDateTime

class BringFeatureMapper : RowMapper<BringFeature?>() {

	override fun mapWithoutClosing(c: Cursor): BringFeature? {
		return BringFeatureMapper.mapRow(c)
	}

	companion object {
		@JvmStatic
		fun mapRow(c: Cursor): BringFeature? {
			val featureId = c.readString("featureId")
			val userUuid = c.readString("userUuid")
			// getColumnIndex gives -1 for an absent column, which leaves expiry null and makes the
			// row map to null.
			val expiryIndex = c.getColumnIndex("expiry")
			val expiryMillis: Long? = if (expiryIndex == -1) null else c.getLong(expiryIndex)
			val expiry: LocalDateTime? = expiryMillis?.let { LocalDateTime(it) }
			val softExpiryIndex = c.getColumnIndex("softExpiry")
			val softExpiryMillis: Long? = if (softExpiryIndex == -1) null else c.getLong(softExpiryIndex)
			// a null instant makes Joda use the current time; 0 means no soft expiry
			val softExpiry: LocalDateTime? = if (softExpiryMillis == null || softExpiryMillis != 0L) LocalDateTime(softExpiryMillis as Any?) else null
			// A missing softExpiry column does not reject the row; only these three values are
			// required.
			if (featureId != null && userUuid != null && expiry != null) {
				return BringFeature(featureId, userUuid, expiry, softExpiry)
			}
			return null
		}
	}
}
