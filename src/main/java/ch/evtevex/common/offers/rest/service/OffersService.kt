/*
 * Declares what one offers provider can fetch (companies, brochures and industries), tied to
 * providerId. Every fetch has a default body, so an implementation overrides only what its
 * provider supports. The defaults differ by return type: NetworkResult calls emit a
 * GenericException failure wrapping IllegalAccessError, plain Single calls never emit, and
 * Observable calls complete empty. Noop relies on all the defaults.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.common.location.model.GeoLocation
import ch.evtevex.common.offers.model.Brochure
import ch.evtevex.common.offers.model.BrochureList
import ch.evtevex.common.offers.model.Industry
import ch.evtevex.common.offers.model.OffersCompany
import ch.evtevex.common.offers.model.OffersConfiguration

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

interface OffersService {

	/**
	 * If you need to know how the ProviderId is used, see [OffersServiceFactory]
	 */
	val providerId: String

	/**
	 * Returns all companies available at the given [path].
	 */
	fun getCompaniesForPath(path: String, currentLocation: Optional<GeoLocation>, zipCode: Optional<String>): Single<NetworkResult<List<OffersCompany>>> {
		// Emits the failure at once without any request, so callers receive it as an ordinary
		// error result.
		return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
	}

	/**
	 * Returns all brochures available at the given [path].
	 */
	fun getBrochuresForPath(path: String?, location: Optional<GeoLocation>, zipCode: Optional<String>): Single<NetworkResult<Optional<BrochureList>>> {
		return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
	}

	/**
	 * Returns the favourite brochures available at the given [path].
	 */
	fun getFavouriteBrochuresForPath(path: String, currentLocation: Optional<GeoLocation>, zipCode: Optional<String>): Single<BrochureList> {
		// Never emits or terminates, so a subscriber waits until it disposes; unlike the
		// NetworkResult calls, there is no failure value to signal absence.
		return Single.never()
	}

	/**
	 * Returns all industries available
	 */
	fun getIndustries(industriesPath: String): Observable<List<Industry>> {
		// Completes without emitting any list.
		return Observable.empty()
	}

	fun getIndustriesForPath(
		path: String,
		currentLocation: Optional<GeoLocation>,
		zipCode: Optional<String>
	): Observable<List<BrochureList>> {
		return Observable.empty()
	}

	fun getPopularBrochures(location: Optional<GeoLocation>, zipCode: Optional<String>): Single<NetworkResult<Optional<BrochureList>>> {
		return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
	}

	fun getRecommendedBrochures(location: Optional<GeoLocation>, zipCode: Optional<String>): Observable<NetworkResult<Optional<BrochureList>>> {
		// As an Observable, this emits the single failure and then completes.
		return Observable.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
	}

	fun getBrochureForId(brochureIdentifier: String, providerId: String, currentLocation: Optional<GeoLocation>, zipCode: Optional<String>): Single<NetworkResult<Optional<Brochure>>> {
		return Single.just(NetworkResult.Failure.GenericException(IllegalAccessError("Method not implemented")))
	}

	fun getBrochureForHeroBanner(currentLocation: Optional<GeoLocation>, zipCode: Optional<String>, brochureIdentifiers: List<String>): Single<Optional<Brochure>> {
		return Single.never()
	}

	fun getBrochuresForBadgeIndicator(offersConfiguration: Optional<OffersConfiguration>, currentLocation: Optional<GeoLocation>, zipCode: Optional<String>): Single<List<Brochure>> {
		// This is the same never-emitting default as the other plain Single calls.
		return Single.never()
	}

	/**
	 * Takes every default, so each call gives the fallback behaviour above without a request; only
	 * providerId is set.
	 */
	object Noop : OffersService {
		override val providerId: String = ""
	}
}
