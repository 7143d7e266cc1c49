/*
 * Stores each ad as one JSON text column named "data": map reads that column from the cursor's
 * current row and parses it back with Gson, and mapToContentValues serializes the whole ad into
 * the same column.
 */
package ch.evtevex.bring.ad.persistence.mapper;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import ch.evtevex.bring.ad.nativeAds.BringAd;
import ch.evtevex.bring.lib.persistence.RowMapper;

import com.google.gson.Gson;

public class BringAdMapper extends RowMapper<BringAd>
{
	private final Gson gson = new Gson();

	@NonNull
	@Override
	public BringAd map(@NonNull final Cursor cursor)
	{
		final String columnIndexData = cursor.getString(cursor.getColumnIndex("data"));
		return gson.fromJson(columnIndexData, BringAd.class);
	}

	public ContentValues mapToContentValues(@NonNull final BringAd ad)
	{
		final ContentValues contentValues = new ContentValues();

		contentValues.put("data", gson.toJson(ad));
		return contentValues;
	}
}
