/*
 * Streams the filter screen exposes to its presenter. Selection streams carry a
 * BringConnectFilterSelection, while reset and reload carry a Boolean trigger whose value the
 * interactor ignores.
 */
package ch.evtevex.bring.connect.ui.filter

import androidx.navigation.NavDirections

import ch.evtevex.bring.base.activities.base.BringMvpView
import ch.evtevex.bring.connect.model.BringConnectFilterSelection

import io.reactivex.Observable

interface BringConnectFilterProductView : BringMvpView<BringConnectFilterProductViewState> {
    val onCategorySelected: Observable<BringConnectFilterSelection>

    val onBrandSelected: Observable<BringConnectFilterSelection>

    val onCharacteristicSelected: Observable<BringConnectFilterSelection>

    val filterResetIntent: Observable<Boolean>

    val navigationIntent: Observable<NavDirections>

    val reloadFiltersFromMemoryIntent: Observable<Boolean>

}
