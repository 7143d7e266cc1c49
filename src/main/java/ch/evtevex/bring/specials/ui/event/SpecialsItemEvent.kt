/*
 * Models click and long-click events on specials items, each split into plain item and spotlight
 * variants. All four concrete events carry the BringItem and its optional tracking configuration.
 */
package ch.evtevex.bring.specials.ui.event

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

sealed class SpecialsItemEvent {
    /**
     * These are declared abstract at the root, so a handler can read the item and tracking of any
     * event without matching its variant.
     */
    abstract val bringItem: BringItem
    abstract val tracking: TrackingConfigurationResponse?

    sealed class ItemClick : SpecialsItemEvent() {
        data class Item(
            override val bringItem: BringItem,
            override val tracking: TrackingConfigurationResponse?,
        ) : ItemClick()

        data class Spotlight(
            override val bringItem: BringItem,
            override val tracking: TrackingConfigurationResponse?,
        ) : ItemClick()
    }

    sealed class ItemLongClick : SpecialsItemEvent() {
        data class Item(
            override val bringItem: BringItem,
            override val tracking: TrackingConfigurationResponse?,
        ) : ItemLongClick()

        data class Spotlight(
            override val bringItem: BringItem,
            override val tracking: TrackingConfigurationResponse?,
        ) : ItemLongClick()
    }
}
