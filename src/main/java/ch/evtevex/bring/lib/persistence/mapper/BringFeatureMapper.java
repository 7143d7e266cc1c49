/*
 * Converts feature rows to and from BringFeature objects. map reads featureId, userUuid and expiry
 * from the cursor's current row, so the cursor must already be on a row. mapToContentValues builds
 * the matching values for a write.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.model.BringFeature;
import ch.evtevex.bring.lib.persistence.RowMapper;

import org.joda.time.DateTime;

public class BringFeatureMapper extends RowMapper<BringFeature> {

	@Override
	public BringFeature map(Cursor cursor) {
		BringFeature feature = new BringFeature();
		feature.setFeatureId(cursor.getString(cursor.getColumnIndex("featureId")));
		feature.setUserUuid(cursor.getString(cursor.getColumnIndex("userUuid")));
		// Expiry is held as epoch milliseconds, so a stored 0 comes back as the start of 1970.
		feature.setExpiry(new DateTime(cursor.getLong(cursor.getColumnIndex("expiry"))));
		return feature;
	}

	public ContentValues mapToContentValues(BringFeature entity) {
		ContentValues cv = new ContentValues();
		cv.put("featureId", entity.getFeatureId());
		cv.put("userUuid", entity.getUserUuid());
		cv.put("expiry", entity.getExpiry().getMillis());
		return cv;
	}
}
