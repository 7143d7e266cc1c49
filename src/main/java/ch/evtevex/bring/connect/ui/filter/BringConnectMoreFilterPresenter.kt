/*
 * Turns the connect manager's current search result into recycler cells for a brand or category
 * filter list, and sends a chosen filter back to the manager. Loading reads the stored search
 * result on an IO thread, maps it to Loaded or Error, and renders it on the main thread only while
 * a view is attached. Applying a filter logs a tracking event and reduces the network outcome to a
 * Boolean. Nothing is read, rendered or applied until the returned Single is subscribed.
 */
package ch.evtevex.bring.connect.ui.filter

import ch.evtevex.bring.base.activities.base.BringMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectFilterSelection
import ch.evtevex.bring.connect.model.BringConnectSearchResult
import ch.evtevex.bring.connect.model.BringConnectSearchResult.BringConnectFilter.Brand
import ch.evtevex.bring.connect.model.BringConnectSearchResult.BringConnectFilter.Category
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.TextResourceCell
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class BringConnectMoreFilterPresenter @Inject constructor(private val connectTracking: BringConnectTracking, private val connectManager: BringConnectManager) : BringMvpBasePresenter<BringConnectMoreFilterView>() {

	/**
	 * Loaded holds a title cell followed by one cell per filter entry; Error covers a missing
	 * search result, a missing matching filter or an empty entry list.
	 */
	sealed class BringConnectFilterViewState {
		data class Loaded(val cells: List<BringRecyclerViewCell>) : BringConnectFilterViewState()
		object Error : BringConnectFilterViewState()
	}

	/**
	 * doOnSuccess runs before handleResponse maps the result, so tracking fires for any emitted
	 * NetworkResult, including one that is not Success.
	 */
	fun applyBrandFilter(filterSelection: BringConnectFilterSelection): Single<Boolean> {
		return connectManager.applySearchFilter(brand = filterSelection)
				.doOnSuccess { connectTracking.trackProductSearch("Applied", "brands") }
				.compose<Boolean>(this.handleResponse())
	}

	/**
	 * Mirrors applyBrandFilter, passing the selection as the category argument and tracking under
	 * "category".
	 */
	fun applyCategoryFilter(filterSelection: BringConnectFilterSelection): Single<Boolean> {
		return connectManager.applySearchFilter(category = filterSelection)
				.doOnSuccess { connectTracking.trackProductSearch("Applied", "category") }
				.compose<Boolean>(this.handleResponse())
	}

	/**
	 * Emits true only for NetworkResult.Success and false for any other result; an upstream error
	 * is logged and replaced by false, so subscribers never receive an error from this stream.
	 */
	private fun handleResponse(): SingleTransformer<NetworkResult<BringConnectSearchResult>, Boolean> {
		return SingleTransformer { emitter ->
			emitter
					.map { it is NetworkResult.Success }
					.doOnError { e -> Timber.e(e, "And error ocurred while loading") }
					.onErrorReturnItem(false)
		}
	}

	/**
	 * The stored model is read inside fromCallable, so the lookup and mapping happen on the IO
	 * scheduler at subscription time, not when this method is called.
	 */
	fun loadBrandFilters(): Single<BringConnectFilterViewState> {
		return Single
				.fromCallable { mapBrandFilters(connectManager.currentConnectModel.searchContainer?.searchResult) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { state ->
					ifViewAttached { view -> view.render(state) }
				}
	}

	/**
	 * Same flow as loadBrandFilters, using the category mapping.
	 */
	fun loadCategoriesFilters(): Single<BringConnectFilterViewState> {
		return Single
				.fromCallable { mapCategoriesFilters(connectManager.currentConnectModel.searchContainer?.searchResult) }
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess { state ->
					ifViewAttached { view -> view.render(state) }
				}
	}

	/**
	 * Only the first Brand filter in the result is used, and any later ones are ignored. For
	 * example, three brands give four cells: the title plus three brand cells, which matches the
	 * brands.size + 1 capacity.
	 */
	private fun mapBrandFilters(searchResult: BringConnectSearchResult?): BringConnectFilterViewState {

		val brandFilters = searchResult
				?.filters
				?.filterIsInstance<Brand>()
				?.firstOrNull()

		val brands = brandFilters?.brands ?: emptyList()

		return if (brands.isEmpty()) {
			BringConnectFilterViewState.Error
		} else {

			val cells = ArrayList<BringRecyclerViewCell>(brands.size + 1)

			cells.add(TextResourceCell(34, R.string.CONNECT_FILTER_BRANDS_TITLE))

			brands.forEach { item ->
				cells.add(FilterBrandCell(item.name, item.count, false))
			}

			BringConnectFilterViewState.Loaded(cells)
		}
	}

	/**
	 * Only the first Category filter is used, and an empty category list gives Error rather than a
	 * title-only list.
	 */
	private fun mapCategoriesFilters(searchResult: BringConnectSearchResult?): BringConnectFilterViewState {

		val categoryFilters = searchResult
				?.filters
				?.filterIsInstance<Category>()
				?.firstOrNull()

		val categories = categoryFilters?.categories ?: emptyList()

		return if (categories.isEmpty()) {
			BringConnectFilterViewState.Error
		} else {

			val cells = ArrayList<BringRecyclerViewCell>(categories.size + 1)

			cells.add(TextResourceCell(34, R.string.CONNECT_FILTER_CATEGORIES_TITLE))

			categories.forEach { item ->
				cells.add(FilterCategoryCell(item.name, item.count, null, false))
			}

			BringConnectFilterViewState.Loaded(cells)
		}
	}


}
