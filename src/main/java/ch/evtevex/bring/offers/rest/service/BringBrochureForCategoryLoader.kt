/*
 * Fills brochure categories with their brochures one category at a time and publishes the growing
 * overview after each load. Each category list is loaded in full before the next list is handled,
 * and the popular categories are placed in front of the result.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.model.BringBrochureCategory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import timber.log.Timber

fun loadBrochuresIntoCategories(
    categoryStream: Observable<List<BringBrochureCategory>>,
    popularCategory: Observable<List<BringBrochureCategory>>,
    loadBrochureForCategoryFn: (BringBrochureCategory) -> Single<List<BringBrochure>>): Observable<List<BringBrochureCategory>> {

    // concatMap handles one incoming category list at a time, so a new list is only processed once
    // every load for the previous list has finished.
    val orderedCategoryStream = categoryStream.concatMap { allCategories ->
        val categorysToLoadStream = Observable.fromIterable(allCategories).filter { !it.isPopularCategory }
        val loadStream = categorysToLoadStream
                .concatMap { category ->
                    loadBrochureForCategoryFn.invoke(category)
                            .map { category.copy(brochures = it, isPopularCategory = false) }
                            .toObservable()
                }
                .doOnNext { Timber.v("loaded brochures of industry $it") }
        // scan first emits the unloaded list as its seed, then emits a new list after each
        // category finishes loading.
        loadStream.scan(allCategories, categoriesLoadingReducer())
                .doOnNext { Timber.d("current overview $it") }
    }

    // Nothing is emitted until both sources have emitted. Categories that are neither loading nor
    // have brochures are then dropped.
    return Observable.combineLatest(popularCategory, orderedCategoryStream, BiFunction<List<BringBrochureCategory>, List<BringBrochureCategory>, List<BringBrochureCategory>> { oneCat, allCats -> oneCat + allCats })
            .map { it.filter { it.loading || it.brochures.isNotEmpty() } }

}

private fun categoriesLoadingReducer(): (List<BringBrochureCategory>, BringBrochureCategory) -> List<BringBrochureCategory> {
    // Swaps the loaded category into the list by id and keeps the list's order. If no id matches,
    // the list is returned unchanged.
    return { previousCats, loadedCategory ->
        Timber.d("reducer previous: ${previousCats.map { it.simpleString() }}")
        Timber.d("reducer loadedCategory: ${loadedCategory.simpleString()}")
        val newList = previousCats.map {
            when (it.id) {
                // Every entry with a matching id is replaced, including duplicates.
                loadedCategory.id -> loadedCategory
                else -> it
            }
        }
        Timber.d("reducer new: ${newList.map { it.simpleString() }}")
        newList
    }
}
