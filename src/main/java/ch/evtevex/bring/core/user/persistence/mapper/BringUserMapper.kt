/*
 * Converts between USER table rows and BringUser objects. mapWithoutClosing reads one cursor row
 * by column name, and mapToContentValues builds the column values used for inserts and updates.
 */
package ch.evtevex.bring.core.user.persistence.mapper

import android.content.ContentValues
import android.database.Cursor
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.common.persistence.dao.RowMapper

/**
 * Mapper for {@link android.database.Cursor}
 */
class BringUserMapper : RowMapper<BringUser>() {

	override fun mapWithoutClosing(c: Cursor): BringUser {
		val colEmail = c.getColumnIndex("email")
		val email = if (c.isNull(colEmail)) null else c.getString(colEmail)
		val colName = c.getColumnIndex("name")
		// A NULL name or public_uuid becomes an empty string, while email and photo_path stay
		// null.
		val name = (if (c.isNull(colName)) null else c.getString(colName)) ?: ""
		val colPublicUuid = c.getColumnIndex("public_uuid")
		val publicUuid = (if (c.isNull(colPublicUuid)) null else c.getString(colPublicUuid)) ?: ""
		val colPhotoUrl = c.getColumnIndex("photo_path")
		val profilePhoto = if (c.isNull(colPhotoUrl)) null else c.getString(colPhotoUrl)
		// Only the value 1 counts as enabled; any other value gives false.
		val pushEnabled = c.getInt(c.getColumnIndex("push_enabled")) == 1

		return BringUser(email, name, publicUuid, profilePhoto, pushEnabled)
	}

	companion object {
		/**
		 * Writes the same five column names that mapWithoutClosing reads, storing pushEnabled as 1
		 * or 0.
		 */
		@JvmStatic
		fun mapToContentValues(row: BringUser): ContentValues {
			val cv = ContentValues()
			cv.put("email", row.email)
			cv.put("name", row.name)
			cv.put("photo_path", row.photoPath)
			cv.put("public_uuid", row.publicUuid)
			cv.put("push_enabled", if (row.pushEnabled) 1 else 0)
			return cv
		}
	}
}
