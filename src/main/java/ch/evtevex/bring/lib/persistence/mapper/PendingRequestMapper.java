/*
 * Stores SelectBringItemRequestData objects as rows and rebuilds them. map passes twelve columns
 * to the constructor, while mapToContentValues writes eleven of them and leaves out id.
 */
package ch.evtevex.bring.lib.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import ch.evtevex.bring.lib.persistence.RowMapper;
import ch.evtevex.bring.lib.rest.retrofit.requests.SelectBringItemRequestData;

public class PendingRequestMapper extends RowMapper<SelectBringItemRequestData> {

	@Override
	public SelectBringItemRequestData map(Cursor cursor) {
		// Arguments are positional, so they must follow the constructor's order: id, list, token,
		// the purchase, recently and remove strings, specification, latitude, longitude, altitude,
		// accuracy and retry count.
		return new SelectBringItemRequestData(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("id"))), 
				cursor.getString(cursor.getColumnIndex("listUuid")),
				cursor.getString(cursor.getColumnIndex("senderDeviceToken")), 
				cursor.getString(cursor.getColumnIndex("purchase")),
				cursor.getString(cursor.getColumnIndex("recently")),
				cursor.getString(cursor.getColumnIndex("remove")),
				cursor.getString(cursor.getColumnIndex("specification")),
				cursor.getDouble(cursor.getColumnIndex("latitude")),
				cursor.getDouble(cursor.getColumnIndex("longitude")),
				cursor.getDouble(cursor.getColumnIndex("altitude")),
				cursor.getFloat(cursor.getColumnIndex("accuracy")),
				cursor.getInt(cursor.getColumnIndex("retryCount")));
	}

	public ContentValues mapToContentValues(SelectBringItemRequestData entity) {
		ContentValues cv = new ContentValues();
		cv.put("listUuid", entity.getListUuid());
		cv.put("senderDeviceToken", entity.getSenderDeviceToken());
		cv.put("purchase", entity.getPurchase());
		cv.put("recently", entity.getRecently());
		cv.put("remove", entity.getRemove());
		cv.put("specification", entity.getSpecification());
		cv.put("latitude", entity.getLatitude());
		cv.put("longitude", entity.getLongitude());
		cv.put("altitude", entity.getAltitude());
		// Accuracy is widened to double when written; map reads it back with getFloat, so it
		// returns to float precision.
		cv.put("accuracy", (double) entity.getAccuracy());
		cv.put("retryCount", entity.getRetryCount());
		return cv;
	}

}
