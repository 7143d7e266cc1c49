/*
 * Singleton access to the ADS table, whose data column holds each ad as JSON: reads map every row
 * into a Set through BringAdMapper, create inserts one row per ad and deleteAll clears the table.
 */
package ch.evtevex.bring.ad.persistence.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.evtevex.bring.ad.nativeAds.BringAd;
import ch.evtevex.bring.ad.persistence.mapper.BringAdMapper;

import com.google.common.collect.Sets;
import com.google.gson.JsonSyntaxException;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringAdDao
{

	private final BringAdMapper adMapper = new BringAdMapper();

	private final SQLiteDatabase database;

	@Inject
	public BringAdDao(SQLiteDatabase database)
	{
		this.database = database;
	}

	public Set<BringAd> getAll()
	{
		try
		{
			Cursor rawQuery = database.rawQuery("SELECT data FROM ADS", new String[] {});
			return adMapper.mapAllAsSet(rawQuery);
		}
		catch (JsonSyntaxException jsonParse)
		{
			// Any JSON parse failure yields an empty set, not the rows parsed before it.
			Timber.e(jsonParse, "failed to load ads from database");

			return Sets.newHashSet();
		}
	}

	public long create(BringAd entity)
	{
		// Returns the new row id, or -1 if SQLite rejects the insert.
		return database.insert("ADS", null, adMapper.mapToContentValues(entity));
	}

	public int deleteAll()
	{
		// An empty where clause deletes every row; the result is the number removed.
		return database.delete("ADS", "", new String[] {});
	}
}
