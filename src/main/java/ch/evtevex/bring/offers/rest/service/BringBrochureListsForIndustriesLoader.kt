package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureList
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * Fills each industry list of every emitted industry order with its brochures, one industry after
 * another. Emits the industries before any brochure is loaded and again after each loaded industry;
 * an industry that is loaded and has no brochures is dropped.
 */
internal fun Observable<List<BringBrochureList>>.getOffersForIndustries(
    loadBrochuresForIndustryFn: (BringBrochureList) -> Single<List<BringBrochure>>
): Observable<List<BringBrochureList>> {
    return concatMap { industries ->
        Observable.fromIterable(industries)
            .concatMap { industry ->
                loadBrochuresForIndustryFn(industry)
                    .map { industry.copy(brochures = it, loading = false) }
                    .toObservable()
            }
            .doOnNext { Timber.v("loaded brochures of industry ${it.simpleLogTag}") }
            .scan(industries) { previousIndustries, loadedIndustry ->
                previousIndustries.map { if (it.id == loadedIndustry.id) loadedIndustry else it }
            }
    }.map { industries -> industries.filter { it.loading || it.brochures.isNotEmpty() } }
}
