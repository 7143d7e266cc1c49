/*
 * Keeps the last offers view state and the vertical list's saved scroll state in one app-wide
 * injected instance, so a recreated offers screen can read back what was saved before.
 */
package ch.evtevex.bring.offers.ui

import android.os.Parcelable

import ch.evtevex.bring.offers.ui.overview.BringOffersViewState
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringOffersViewStateHolder @Inject constructor() {

    private var viewState: BringOffersViewState? = null

    var verticalRvState: Parcelable? = null

    fun saveCurrentState(viewState: BringOffersViewState) {
        this.viewState = viewState
    }

    val currentState: BringOffersViewState?
        get() = viewState

    fun saveCurrentCells(newCells: List<BringRecyclerViewCell>) {
    }
}
