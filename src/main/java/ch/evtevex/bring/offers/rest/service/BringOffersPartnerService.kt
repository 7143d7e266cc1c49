/*
 * Declares the partner-offers queries for brochures, brochure lists, companies, stores and
 * indicator offers, plus an IP-based location fallback keyed by a country code, together with a
 * Noop implementation. All queries but nordaDexGeoLocationIPFallback take an Optional location.
 * Single results carry one value, a list or an Optional, while the two industry-sorted queries
 * return an Observable that can deliver several lists over time. Noop lets a caller hold an
 * instance whose queries either never answer or answer at once with an empty value.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.location.model.BringGeoLocation
import ch.evtevex.bring.location.model.BringServerLocation
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureList
import ch.evtevex.bring.offers.model.BringOffersCompany
import ch.evtevex.bring.offers.model.BringOffersStore

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Optional

interface BringOffersPartnerService {

	fun getBrochure(brochureId: Long, currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>>
	fun getFirstBrochureFromList(ids: List<String>, currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>>
	fun getBrochuresFromIdList(ids: List<String>, currentOrCachedLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>>
	fun getBrochuresForPath(currentLocation: Optional<BringGeoLocation>, path: String): Single<BringBrochureList>
	fun getPopularBrochureList(currentLocation: Optional<BringGeoLocation>): Single<BringBrochureList>
	fun getFavouriteBrochures(currentLocation: Optional<BringGeoLocation>, companyIds: List<String>): Single<BringBrochureList>
	fun getCompaniesForPath(currentLocation: Optional<BringGeoLocation>, path: String): Single<List<BringOffersCompany>>
	/**
	 * Two overloads share this name; this one adds a path and the one below omits it, and both
	 * take the category order as a list of Long ids.
	 */
	fun getOffersSortedByIndustry(path: String, currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<List<BringBrochureList>>
	fun getOffersSortedByIndustry(currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<List<BringBrochureList>>
	fun getStoreForCompanyId(companyId: String, location: Optional<BringGeoLocation>): Single<Optional<BringOffersStore>>
	fun nordaDexGeoLocationIPFallback(countryCode: String): Single<Optional<BringServerLocation>>
	fun loadOffersForIndicator(currentLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>>

	/**
	 * Noop answers in two ways: the Single.never() methods neither emit nor fail, so a subscriber
	 * waits until it disposes or applies a timeout, while the companies, industry and store
	 * methods complete right away with an empty value.
	 */
	object Noop : BringOffersPartnerService {

		override fun getBrochure(brochureId: Long, currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>> = Single.never()

		override fun getFirstBrochureFromList(ids: List<String>, currentOrCachedLocation: Optional<BringGeoLocation>): Single<Optional<BringBrochure>> = Single.never()

		override fun getBrochuresFromIdList(ids: List<String>, currentOrCachedLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>> = Single.never()

		override fun getBrochuresForPath(currentLocation: Optional<BringGeoLocation>, path: String): Single<BringBrochureList> = Single.never()

		override fun getPopularBrochureList(currentLocation: Optional<BringGeoLocation>): Single<BringBrochureList> = Single.never()

		override fun getFavouriteBrochures(currentLocation: Optional<BringGeoLocation>, companyIds: List<String>): Single<BringBrochureList> = Single.never()

		// Emits an empty list immediately, so a subscriber gets a result with no companies instead
		// of waiting.
		override fun getCompaniesForPath(currentLocation: Optional<BringGeoLocation>, path: String): Single<List<BringOffersCompany>> = Single.just(emptyList())

		// Observable.empty() completes without items, so subscribers see onComplete and never
		// onNext.
		override fun getOffersSortedByIndustry(currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<List<BringBrochureList>> = Observable.empty()

		override fun getOffersSortedByIndustry(path: String, currentLocation: Optional<BringGeoLocation>, categoryOrder: List<Long>): Observable<List<BringBrochureList>> = Observable.empty()

		// Emits Optional.empty() rather than never, so a caller that combines or chains on the
		// store lookup still proceeds.
		override fun getStoreForCompanyId(companyId: String, location: Optional<BringGeoLocation>): Single<Optional<BringOffersStore>> = Single.just(Optional.empty())

		// Like the brochure queries, the IP fallback never emits, so a caller waiting on it for a
		// location gets none.
		override fun nordaDexGeoLocationIPFallback(countryCode: String): Single<Optional<BringServerLocation>> = Single.never()

		override fun loadOffersForIndicator(currentLocation: Optional<BringGeoLocation>): Single<List<BringBrochure>> = Single.never()
	}
}
