/*
 * Section view holder for the suggestions state. It hands its listener to the base class and, when
 * constructed, hides the base divider if the layout has one.
 */
package ch.evtevex.bring.activities.bringview.viewholders

import android.view.View

import ch.evtevex.bring.activities.bringview.BringViewSuggestionsSectionState
import ch.evtevex.bring.base.views.recyclerview.BringBaseSectionViewHolder

import io.reactivex.functions.Consumer

class BringSuggestionsSectionViewHolder(v: View, listener: Consumer<BringViewSuggestionsSectionState>)
    : BringBaseSectionViewHolder<BringViewSuggestionsSectionState>(v, listener) {

    init {
        divider?.visibility = View.GONE
    }
}
