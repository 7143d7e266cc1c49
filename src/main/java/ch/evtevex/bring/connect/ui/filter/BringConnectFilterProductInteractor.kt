/*
 * Turns the product filter screen's view intents into reducers. Each filter intent shows the
 * progress bar and asks BringConnectManager to apply or reset a search filter. It then hides the
 * bar on the main thread and builds a fresh BringShowFilterReducer from the manager's current
 * model. The value emitted by the manager's Single is ignored, so the screen reads whatever the
 * manager stored in its model. Navigation is only a side effect, and reloads rebuild from the
 * model without a request.
 */
package ch.evtevex.bring.connect.ui.filter

import androidx.navigation.NavDirections

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectFilterSelection
import ch.evtevex.bring.connect.ui.BringConnectNavigator

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class BringConnectFilterProductInteractor(private val numberOfColumns: Int,
                                          private val connectManager: BringConnectManager,
                                          private val connectTracking: BringConnectTracking,
                                          private val connectNavigator: BringConnectNavigator,
                                          private val progressBarHandler: BringConnectFilterProgressBarHandler) {

    /**
     * Reads the search result from the manager's current model on every call. A missing search
     * container passes null instead of failing, and the column count is passed through unchanged.
     */
    fun loadFiltersFromModel(): BringConnectFilterProductReducer {
        return BringShowFilterReducer(numberOfColumns, connectManager.currentConnectModel.searchContainer?.searchResult)
    }

    fun applyCategoryFilter(intent: Observable<BringConnectFilterSelection>): Observable<out BringConnectFilterProductReducer> {
        // flatMapSingle subscribes to each request as soon as its selection arrives, so rapid
        // selections can run at the same time and finish in any order. Each completion hides the
        // bar and emits its own reducer.
        return intent.doOnNext { progressBarHandler.showProgressBar() }
                .flatMapSingle { connectManager.applySearchFilter(category = it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    connectTracking.trackProductSearch("Applied", "category")
                    progressBarHandler.hideProgressBar()
                }
                .map { loadFiltersFromModel() }
    }

    fun applyBrandFilter(intent: Observable<BringConnectFilterSelection>): Observable<out BringConnectFilterProductReducer> {
        return intent.doOnNext { progressBarHandler.showProgressBar() }
                .flatMapSingle { connectManager.applySearchFilter(brand = it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    connectTracking.trackProductSearch("Applied", "brands")
                    progressBarHandler.hideProgressBar()
                }
                .map { loadFiltersFromModel() }
    }

    fun applyCharacteristicFilter(intent: Observable<BringConnectFilterSelection>): Observable<out BringConnectFilterProductReducer> {
        return intent.doOnNext { progressBarHandler.showProgressBar() }
                .flatMapSingle { connectManager.applySearchFilter(characteristic = it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    connectTracking.trackProductSearch("Applied", "characteristics")
                    progressBarHandler.hideProgressBar()
                }
                .map { loadFiltersFromModel() }
    }

    /**
     * Unlike the apply methods, this reads the model before switching to the main thread, so only
     * hiding the bar runs there. No tracking event is sent.
     */
    fun resetFilters(intent: Observable<Boolean>): Observable<out BringConnectFilterProductReducer> {
        return intent.doOnNext { progressBarHandler.showProgressBar() }
                .flatMapSingle { connectManager.resetSearchFilter() }
                .map { loadFiltersFromModel() }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { progressBarHandler.hideProgressBar() }
    }

    /**
     * Each direction goes to the navigator and is replaced by a fixed label, because the presenter
     * lists this stream only as a side effect.
     */
    fun navigate(intent: Observable<NavDirections>): Observable<String> {
        return intent.doOnNext { connectNavigator.goto(it) }
                .map { "Navigation" }

    }

    fun reloadFilters(intent: Observable<Boolean>): Observable<out BringConnectFilterProductReducer> {
        return intent.map { loadFiltersFromModel() }
    }

}
