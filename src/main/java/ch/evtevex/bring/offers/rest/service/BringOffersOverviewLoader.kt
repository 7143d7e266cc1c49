package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureCategory
import ch.evtevex.bring.offers.model.BringOffersOverview
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber

/**
 * MAGIC ALGORITHM TO LOAD DE OFFERS
 */
fun createOffersOverview(
	categoryStream: Observable<BringOffersOverview>,
	popularCategory: Observable<List<BringBrochureCategory>>,
	loadBrochureForCategoryFn: (BringBrochureCategory) -> Single<List<BringBrochure>>): Observable<BringOffersOverview> {


	val indexBrochuresReducer = offersOverviewLoadingReducer()

	// concatMap finishes loading every category of one overview before it starts on the next
	// overview.
	val overviewLoader = categoryStream.concatMap { allCategoriesWithoutBrochures: BringOffersOverview ->


		val allCategoriesWithBrochuresStream = Observable.fromIterable(allCategoriesWithoutBrochures.brochureCategories)
				// we do not want to process popular categories
				.filter { !it.isPopularCategory }
				// turn categories into processed single streams, loaded one after another
				.concatMap { category: BringBrochureCategory ->

					val singleBrochureForCategory = loadBrochureForCategoryFn(category)
							// update brochures within the category
							.map { e: List<BringBrochure> -> category.copy(brochures = e) }
							.toObservable()

					// Categories load one at a time, in list order, and a failing load ends the
					// whole overview stream with that error.
					return@concatMap singleBrochureForCategory
				}
				.doOnNext { Timber.v("loaded brochures of industry " + it) }


		// scan stream over newly loaded categories
		// which updates the given previous value with a new value
		// emits every time a new value is merged
		val brochureStreamAccumulator = allCategoriesWithBrochuresStream.scan(
				allCategoriesWithoutBrochures,
				BiFunction { t1: BringOffersOverview, t2: BringBrochureCategory ->
					return@BiFunction indexBrochuresReducer(t1, t2)
				})

		// scan emits the unloaded seed overview first, so categories appear before any of their
		// brochures arrive.
		return@concatMap brochureStreamAccumulator.doOnNext { overview ->
			Timber.d("current overview $overview")
		}
	}

	// Nothing is emitted until popularCategory has emitted at least once. Popular categories come
	// first, and categories that are neither loading nor holding brochures are dropped.
	return Observable.combineLatest(popularCategory, overviewLoader,
			BiFunction { popularCategories: List<BringBrochureCategory>,
			             categories: BringOffersOverview ->
				return@BiFunction categories.copy(brochureCategories = popularCategories + categories.brochureCategories)
			}).map { t: BringOffersOverview -> t.copy(brochureCategories = t.brochureCategories.filter { it.loading || it.brochures.isNotEmpty() }) }


}

fun offersOverviewLoadingReducer(): (BringOffersOverview, BringBrochureCategory) -> BringOffersOverview {

	return fun(previousCats: BringOffersOverview, loadedCategory: BringBrochureCategory): BringOffersOverview {
		Timber.d("reducer previous: ${previousCats.brochureCategories.map { it.simpleString() }}")

		Timber.d("reducer loadedCategory: ${loadedCategory.simpleString()}")

		// update categories
		val categories = previousCats.brochureCategories.map {
			// Only existing categories are replaced, so a loaded category with an unknown id is
			// dropped.
			if (it.id == loadedCategory.id) {
				loadedCategory
			} else {
				it
			}
		}

		Timber.d("reducer new: ${categories.map { it.simpleString() }}")
		val newBrochureIndexes: Pair<Map<Long, Long>, Map<Long, Long>> = getBrochureIndexes(categories)
		var updatedOverview = previousCats.copy(brochureCategories = categories, previousBrochureIdMap = newBrochureIndexes.first, nextBrochureIdMap = newBrochureIndexes.second)

		return updatedOverview

	}
}

fun getBrochureIndexes(updatedOffersOverview: List<BringBrochureCategory>): Pair<Map<Long, Long>, Map<Long, Long>> {
	val allBrochures = ArrayList<BringBrochure>()

	// creating index
	updatedOffersOverview.forEach {
		allBrochures.addAll(it.brochures)
	}

	// Before any brochure loads, both maps stay empty.
	if (allBrochures.isEmpty()) {
		return Pair(emptyMap(), emptyMap())
	}

	var headBrochureId = allBrochures.first().id
	var tailBrochureId = allBrochures.last().id

	// prev;current
	val headIndexes = mutableMapOf<Long, Long>()
	val tailIndexes = mutableMapOf<Long, Long>()

	// extend index
	allBrochures.reversed().forEach {
		// Going backwards maps each id to the brochure after it, and the last wraps to the first.
		// For [A,B,C] the result is A->B, B->C, C->A.
		headIndexes[it.id] = headBrochureId
		headBrochureId = it.id
	}

	// extend index
	allBrochures.forEach {
		// Going forwards maps each id to the brochure before it, and the first wraps to the last.
		// For [A,B,C] the result is A->C, B->A, C->B, and a single brochure maps to itself.
		tailIndexes[it.id] = tailBrochureId
		tailBrochureId = it.id
	}

	// The first map holds previous links and the second holds next links, matching
	// previousBrochureIdMap and nextBrochureIdMap.
	return Pair(tailIndexes, headIndexes)
}
