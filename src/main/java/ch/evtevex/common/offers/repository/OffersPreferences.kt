/*
 * Wraps the "offers-data" SharedPreferences file, together with Moshi adapters for the stored data
 * and relays that announce changes. setCompanyFavourite writes the favourites as JSON and then
 * pushes the same list to companyFavouritesRelay. LocalOffersStore reads the favourites back with
 * the current adapter, falling back to the legacy one.
 */
package ch.evtevex.common.offers.repository

import android.content.Context
import android.content.SharedPreferences
import ch.evtevex.bring.networking.moshi.buildWithBaseAdapters
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.LegacyCompanyFavourite
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import javax.inject.Inject

class OffersPreferences @Inject constructor(context: Context) {

	val readBrochuresRelay: PublishRelay<Set<String>> = PublishRelay.create()
	/**
	 * A PublishRelay keeps no value, so only subscribers present at the moment of a write receive
	 * the list.
	 */
	val companyFavouritesRelay: PublishRelay<List<CompanyFavourite>> = PublishRelay.create()

	val sharedPreferences: SharedPreferences = context
		.getSharedPreferences("offers-data", Context.MODE_PRIVATE)

	val companyFavouriteAdapter: JsonAdapter<List<CompanyFavourite>>
	val legacyCompanyFavouriteAdapter: JsonAdapter<List<LegacyCompanyFavourite>>
	val stringLongMapAdapter: JsonAdapter<Map<String, Long>>

	init {
		val moshi = Moshi.Builder().buildWithBaseAdapters()
		companyFavouriteAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, CompanyFavourite::class.java))
		legacyCompanyFavouriteAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, LegacyCompanyFavourite::class.java))
		// javaObjectType gives boxed Long values, which a generic Map type needs.
		stringLongMapAdapter = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType))
	}

	/**
	 * apply() updates the in-memory preferences at once and writes to disk later, so reads see the
	 * new list even before it reaches disk.
	 */
	fun setCompanyFavourite(company: List<CompanyFavourite>) {
		sharedPreferences
			.edit()
			.putString("liked-offers-companies", companyFavouriteAdapter.toJson(company))
			.apply()
		companyFavouritesRelay.accept(company)
	}
}
