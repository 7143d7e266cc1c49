/*
 * Holds the services, preferences and location sources that the offers repository mappers work
 * through, and reads the stored favourites. The add and delete mappers call getLocalFavourites,
 * build a new list and write it back through offersPreferences. Favourites are stored as JSON
 * under one preference key, and reading tries the current format before the legacy one. A factory
 * reset clears the whole offers preference file.
 */
package ch.evtevex.common.offers.repository

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.LocationManager
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.CompanyFavourite
import ch.evtevex.common.offers.model.OffersSource
import ch.evtevex.common.offers.rest.service.OffersFavouritesService
import ch.evtevex.common.offers.rest.service.OffersService
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.util.Optional

/**
 * Only offersService is supplied per instance, through Factory.create. The other dependencies come
 * from the injection graph.
 */
class LocalOffersStore @AssistedInject constructor(

	@Assisted
	val offersService: OffersService,
	val offersFavouritesService: OffersFavouritesService,
	val offersPreferences: OffersPreferences,
	val locationManager: LocationManager,
	val userSetting: UserSettings

) : FactoryResetWorker {

	/**
	 * The brochures the viewer may open on its own, replaced after every configuration sync.
	 */
	var autoOpenBrochures: List<Brochure> = emptyList()

	fun fetchOffersLocation(): Single<Optional<GeoLocation>> {
		val offersLocation = locationManager.offersLocation
		// A known offers location is emitted as is; otherwise the fallback location for the
		// current user is looked up.
		return if (offersLocation.isPresent) {
			Single.just(offersLocation)
		} else {
			locationManager.getFallbackLocation(userSetting.userIdentifier)
		}
	}

	@Throws(IOException::class)
	fun getLocalFavourites(): List<CompanyFavourite> {
		// A missing key gives null, and orEmpty then turns it into an empty list, as it does when
		// the adapter returns null.
		return offersPreferences.sharedPreferences.getString("liked-offers-companies", null)
			?.let { json ->
				runCatching { offersPreferences.companyFavouriteAdapter.fromJson(json) }
					// stored favourites may still be in the legacy format, convert those with a company id
					.getOrElse {
						// Reached only when the current adapter throws. If the legacy adapter
						// throws as well, its exception reaches the caller.
						offersPreferences.legacyCompanyFavouriteAdapter.fromJson(json)
							?.mapNotNull { legacyFavourite ->
								if (legacyFavourite.companyId.isNotNullOrBlank()) {
									CompanyFavourite(
										legacyFavourite.uuid,
										OffersSource.OFFERISTA,
										null,
										legacyFavourite.companyId,
										legacyFavourite.storeId
									)
								} else {
									null
								}
							}
					}
			}
			.orEmpty()
	}

	/**
	 * This removes the stored favourites and every other key in the file, but it leaves
	 * autoOpenBrochures in memory unchanged.
	 */
	override fun reset() {
		offersPreferences.sharedPreferences.edit().clear().apply()
	}

	@AssistedFactory
	interface Factory {
		fun create(offersService: OffersService): LocalOffersStore
	}
}
