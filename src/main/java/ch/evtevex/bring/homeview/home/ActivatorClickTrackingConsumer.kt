/*
 * Forwards each activator click area's value to the fragment's user behaviour tracker as a
 * shopping-list empty-state activator click.
 */
package ch.evtevex.bring.homeview.home

import ch.evtevex.bring.homeview.common.ActivatorClickArea

import io.reactivex.rxjava3.functions.Consumer

class ActivatorClickTrackingConsumer(private val fragment: BringHomeViewFragment) : Consumer<ActivatorClickArea> {
    override fun accept(area: ActivatorClickArea) {
        fragment.userBehaviourTracker.trackShoppingListEmptyStateActivatorClick(area.value)
    }
}
