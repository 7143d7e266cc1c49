/*
 * Keeps sponsored product responses as JSON text in the data column of the ADS table, and maps
 * rows back through a Moshi adapter. The insert and delete statements are compiled on first use.
 */
package ch.evtevex.bring.ad.sponsoredproduct.persistence

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import ch.evtevex.bring.ad.rest.retrofit.response.BringSponsoredProductsResponse.BringSponsoredProductResponse
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.bring.persistence.dao.RowMapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import javax.inject.Inject

class BringSponsoredProductDao @Inject constructor(
	private val database: SQLiteDatabase,
) {
	private val adMapper: BringSponsoredProductMapper
	private val moshiAdapter = Moshi.Builder().buildWithBaseAdapters()
		.adapter(BringSponsoredProductResponse::class.java)

	private val insertStatement: SQLiteStatement by lazy {
		database.compileStatement("INSERT OR REPLACE INTO ADS (data) VALUES (?);")
	}

	private val deleteStatement: SQLiteStatement by lazy {
		database.compileStatement("DELETE FROM ADS;")
	}

	/**
	 * Kotlin runs property initializers and init blocks in declaration order, so this runs after
	 * the moshiAdapter initializer. Moved above it, the mapper would get null.
	 */
	init {
		adMapper = BringSponsoredProductMapper(moshiAdapter)
	}

	private class BringSponsoredProductMapper(private val moshiAdapter: JsonAdapter<BringSponsoredProductResponse>) : RowMapper() {
		/**
		 * Returns whatever the adapter parses from the row's data column, so the result is
		 * nullable.
		 */
		override fun mapWithoutClosing(c: Cursor): BringSponsoredProductResponse? {
			return moshiAdapter.fromJson(c.getString(c.getColumnIndex("data")))
		}
	}
}
