/*
 * Expands the fragment's search bottom sheet on every activator click, whatever area the click
 * came from.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.base.behaviors.expand
import ch.evtevex.bring.homeview.common.ActivatorClickArea

import io.reactivex.rxjava3.functions.Consumer

class SearchBottomSheetExpandConsumer(private val fragment: BringHomeViewFragment) : Consumer<ActivatorClickArea> {
    override fun accept(area: ActivatorClickArea) {
        fragment.searchBottomSheetBehaviour.expand()
    }
}
